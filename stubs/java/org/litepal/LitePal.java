// Stand-in for LitePal's org.litepal.LitePal (not served by any registry): keeps the context and deletes rows from its SQLite database.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

/** The app's object store: one SQLite database, one table per model class (named after the class). */
public final class LitePal {
    private static final String DATABASE = "litepal.db";
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Deletes the rows of modelClass's table matching conditions (a where clause and its
     * arguments); a table that was never written has no rows. Returns how many were deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        try (SQLiteDatabase db = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null)) {
            String table = modelClass.getSimpleName().toLowerCase();
            try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
                if (!c.moveToFirst()) return 0;
            }
            String where = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            return db.delete(table, where, args);
        }
    }
}
