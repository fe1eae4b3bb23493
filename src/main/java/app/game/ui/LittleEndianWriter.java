/*
 * Writes the storage layer's values to a byte stream in the little-endian layout the matching
 * reader expects, reversing the bytes before DataOutputStream writes them big-endian; the int 1
 * goes out as 01 00 00 00.
 */
package app.game.ui;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import storage.OutputSink;

public class LittleEndianWriter implements OutputSink
{
    private DataOutputStream output;


    public LittleEndianWriter(OutputStream outputStream)
    {
        output = new DataOutputStream(outputStream);
    }


    @Override
    public void writeBoolean(boolean b) throws IOException
    {
        // Booleans take one byte, 1 or 0.
        output.writeByte(b ? 1 : 0);
    }


    @Override
    public void writeInt(int value) throws IOException
    {
        output.writeInt(Integer.reverseBytes(value));
    }


    @Override
    public void writeString(String string) throws IOException
    {
        // Null is stored as an empty string, so it reads back as "" rather than null.
        if (string == null)
        {
            string = "";
        }

        byte[] b = string.getBytes(Charset.forName("UTF-8"));

        // the length prefix counts encoded bytes, as the reader expects
        writeInt(b.length);

        output.write(b);
    }


    @Override
    public void writeLong(long value) throws IOException
    {
        output.writeLong(Long.reverseBytes(value));
    }


    @Override
    public void close() throws IOException
    {
        // Closes the wrapped stream too.
        output.close();
    }
}
