/*
 * Implements the storage layer's file store over app-private internal files, wrapping each stream
 * in the little-endian reader or writer; openAsset reads packaged assets the same way.
 */
package app.game.ui;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import storage.FileStore;
import storage.InputSource;
import storage.OutputSink;

public class StorageAccess implements FileStore
{
    private Context context;


    public StorageAccess(Context context)
    {
        this.context = context;
    }


    @Override
    public OutputSink openOutput(String name) throws FileNotFoundException
    {
        // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
        return new LittleEndianWriter(context.openFileOutput(name, Context.MODE_PRIVATE));
    }


    @Override
    public InputSource openInput(String name) throws FileNotFoundException
    {
        return new LittleEndianReader(context.openFileInput(name));
    }


    @Override
    public boolean exists(String name)
    {
        File file = context.getFileStreamPath(name);
        // A name with no file on disk reports false.
        return file != null && file.exists();
    }


    public void deleteFile(String name)
    {
        context.deleteFile(name);
    }


    public InputSource openAsset(String name) throws IOException
    {
        return new LittleEndianReader(context.getAssets().open(name));
    }
}
