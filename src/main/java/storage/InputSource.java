package storage;

import java.io.IOException;

/**
 * Reads the values an OutputSink writes, in the same order.
 */
public interface InputSource {
	int readInt() throws IOException;

	String readString() throws IOException;

	long readLong() throws IOException;

	boolean readBoolean() throws IOException;
}
