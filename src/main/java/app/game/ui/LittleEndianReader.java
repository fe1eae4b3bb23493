/*
 * Reads the storage layer's values from a byte stream in little-endian order, by reading
 * big-endian through DataInputStream and reversing the bytes.
 */
package app.game.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import storage.InputSource;

public class LittleEndianReader implements InputSource
{
    private DataInputStream input;


    public LittleEndianReader(InputStream inputStream)
    {
        input = new DataInputStream(inputStream);
    }


    @Override
    public int readInt() throws IOException
    {
        return Integer.reverseBytes(input.readInt());
    }


    @Override
    public String readString() throws IOException
    {
        // Strings are a byte count followed by that many UTF-8 bytes; a stream that ends early
        // throws EOFException.
        int size = readInt();
        byte[] bytes = new byte[size];
        input.readFully(bytes);

        return new String(bytes, Charset.forName("UTF-8"));
    }


    @Override
    public long readLong() throws IOException
    {
        return Long.reverseBytes(input.readLong());
    }


    @Override
    public boolean readBoolean() throws IOException
    {
        // Only a byte of 1 is true; any other value reads as false.
        return input.readByte() == 1;
    }
}
