/*
 * Chainable writer of text and boolean values; each call returns a writer.
 */
package serial.writer;

import java.io.IOException;

public interface TextWriter {
    TextWriter writeText(String value) throws IOException;

    TextWriter writeFlag(boolean value) throws IOException;
}
