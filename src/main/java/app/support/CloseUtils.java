package app.support;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

public class CloseUtils {

    /**
     * Closes a cursor, stream or other closeable, ignoring null and any failure.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Failures are swallowed, so a call in a finally block cannot hide the first
                // exception.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Ends the open transaction of db, if any; it commits only when it was marked successful.
     */
    public static void endTransaction(SQLiteDatabase db) {
        if (db != null) {
            try {
                // Skips a database with no open transaction, so it may run whether or not one
                // began.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
