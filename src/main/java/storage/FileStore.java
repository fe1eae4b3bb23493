package storage;

import java.io.IOException;

/**
 * Named files that a game can be saved to and loaded from.
 */
public interface FileStore {
	OutputSink openOutput(String name) throws IOException;

	InputSource openInput(String name) throws IOException;

	boolean exists(String name);
}
