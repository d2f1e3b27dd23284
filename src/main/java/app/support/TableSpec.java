package app.support;

import android.content.ContentValues;

/**
 * Which table and rows an update of one item writes, and the values it writes there.
 */
public interface TableSpec<T> {

    String tableName();

    void fillValues(ContentValues values, T item);

    /**
     * Each ? in the clause takes the next entry of whereArgs, in order.
     */
    String whereClause(T item);

    String[] whereArgs(T item);
}
