package serial.writer;

import java.io.IOException;

/**
 * Zapisuje płaskie wartości do {@link WriteTarget}.
 * W odróżnieniu od {@link TextWriter} dostosowana do emisji
 * kolejnych pól kompozytowego obiektu.
 */
public interface ValueWriter {
    /**
     * Each method returns a writer, so fields of one object can be chained into the same target.
     */
    ValueWriter writeInt(WriteTarget target, int value) throws IOException;

    ValueWriter writeLong(WriteTarget target, long value) throws IOException;

    ValueWriter writeBoolean(WriteTarget target, boolean value) throws IOException;

    ValueWriter writeObject(WriteTarget target, Object object) throws IOException;
}
