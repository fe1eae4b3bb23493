package storage;

import java.io.IOException;

import game.core.IntList;

/**
 * Writes the unlocked numbers to a file of their own beside the save: the count, then each number.
 */
public class StateWriter {
	public static String numbersFileName = "numbers.dat";

	public void writeNumbers(FileStore store, IntList numbers) throws IOException {
		OutputSink sink = store.openOutput(numbersFileName);

		sink.writeInt(numbers.getItems().size());
		for(Object number : numbers.getItems()) {
			sink.writeInt((Integer) number);
		}
		sink.close();
	}
}
