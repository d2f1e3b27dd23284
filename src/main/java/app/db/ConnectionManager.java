package app.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one open database between the users of a helper: each openDatabase is paired with one
 * release, and the database closes when the last user releases it.
 */
public class ConnectionManager {

    private final SQLiteOpenHelper helper;
    private int openCount;
    private SQLiteDatabase database;

    public ConnectionManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Only the first opener opens the database; later ones share it.
        if (openCount == 0) {
            database = helper.getWritableDatabase();
        }
        openCount++;
        return database;
    }

    public synchronized void release() {
        // Two opens need two releases: the first leaves the database open and the second closes
        // it. An extra release does nothing.
        if (openCount > 0 && --openCount == 0) {
            database.close();
            database = null;
        }
    }
}
