package serial.writer;

/**
 * Where a ValueWriter puts its values.
 */
public interface WriteTarget {
}
