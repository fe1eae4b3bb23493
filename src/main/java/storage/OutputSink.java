package storage;

import java.io.IOException;

/**
 * Writes plain values one after another; close ends the file.
 */
public interface OutputSink {
	void writeBoolean(boolean b) throws IOException;

	void writeInt(int value) throws IOException;

	void writeString(String string) throws IOException;

	void writeLong(long value) throws IOException;

	void close() throws IOException;
}
