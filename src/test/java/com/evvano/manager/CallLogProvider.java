package com.evvano.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The host's call log for tests: the rows a test sets (name, number, type, date, duration, new),
 * newest first when asked for "date desc", else as given.
 */
public class CallLogProvider extends ContentProvider {
    public static Object[][] rows = {};

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String order) {
        Object[][] sorted = rows.clone();
        if ("date desc".equalsIgnoreCase(order)) {
            Arrays.sort(sorted, Comparator.comparing((Object[] row) -> (Long) row[3]).reversed());
        }
        MatrixCursor c = new MatrixCursor(new String[]{"name", "number", "type", "date", "duration", "new"});
        for (Object[] row : sorted) c.addRow(row);
        return c;
    }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
