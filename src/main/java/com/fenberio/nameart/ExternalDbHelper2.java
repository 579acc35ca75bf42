/*
 * Makes the bundled quotes database readable by SQLite. openDatabase copies the asset into the
 * app's database folder once, then opens that file read-only on every call. The file's presence is
 * the only sign that the copy was done, so a failed copy must not leave a file behind.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the quotes database that ships in assets (table love_allgreetings, the quote in column 0).
 * It is copied to the app's database path on first use and opened from there.
 */
public class ExternalDbHelper2 {
    private static final String DB_NAME = "quotes.db";
    private final Context context;

    public ExternalDbHelper2(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the bundled file cannot be copied. A partial copy is deleted, so the next
     * start copies it again.
     */
    public SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is never replaced, so a changed asset is not picked up while the old
        // copy remains.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                InputStream in = context.getAssets().open(DB_NAME);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // Copies 8 KB at a time until read returns no bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                file.delete();
                return null;
            }
        }
        // Opened read-only, so the copy is never written to.
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
