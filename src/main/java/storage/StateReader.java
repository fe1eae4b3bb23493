package storage;

import java.io.IOException;

import game.core.IntList;

/**
 * Reads the unlocked numbers that StateWriter wrote.
 */
public class StateReader {

	/**
	 * Gives an empty list while the numbers file does not exist.
	 */
	public IntList readNumbers(FileStore store) throws IOException {
		IntList numbers = new IntList();

		if(store.exists(StateWriter.numbersFileName)) {
			InputSource source = store.openInput(StateWriter.numbersFileName);

			for(int i = source.readInt(); i > 0; i--) {
				numbers.add(source.readInt());
			}
		}

		return numbers;
	}
}
