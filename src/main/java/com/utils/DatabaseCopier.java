/*
 * Puts a bundled asset file in place once, streaming its bytes in 8 KB chunks.
 */
package com.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopier {
    /**
     * Copies the asset of that name into the folder, or the app's database folder when folder is
     * null, unless the file is already there, so that changes written into it are kept.
     */
    public static void copyDatabase(Context context, String name, String folder) {
        File file = folder == null ? context.getDatabasePath(name) : new File(folder, name);
        // An existing file is kept as it is; the asset is never copied over it.
        if (file.exists())
            return;

        try {
            // Creates any missing folders so that the FileOutputStream can be opened.
            file.getParentFile().mkdirs();
            InputStream input = context.getAssets().open(name);
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0)
                output.write(buffer, 0, length);

            output.close();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
