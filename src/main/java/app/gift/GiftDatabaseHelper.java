/*
 * Creates and migrates the SQLite file holding the gift table, now at schema version 6. onCreate
 * builds the full current table. onUpgrade adds, in order, each column an older file lacks, so
 * GiftDatabase finds the columns it reads and writes.
 */
package app.gift;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.DebugLog;

public class GiftDatabaseHelper extends SQLiteOpenHelper
{
    public GiftDatabaseHelper(Context context)
    {
        super(context, "appwall.db", null, 6);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The UNIQUE NOT NULL package column is what GiftDatabase's update-then-insert matches on;
        // counters and flags default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS gift (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "_index INTEGER DEFAULT 0," +
                "package TEXT UNIQUE NOT NULL, " +
                "title TEXT, " +
                "details TEXT, " +
                "icon TEXT, " +
                "url TEXT, " +
                "poster TEXT, " +
                "clicked INTEGER DEFAULT 0, " +
                "submitted INTEGER DEFAULT 0, " +
                "r_count INTEGER DEFAULT 0, " +
                "d_count INTEGER DEFAULT 0, " +
                "l_count INTEGER DEFAULT 0, " +
                "s_count INTEGER DEFAULT 0, " +
                "i_count INTEGER DEFAULT 0, " +
                "b_count INTEGER DEFAULT 0, " +
                "version TEXT, " +
                "type TEXT, " +
                "target TEXT " +
                ")");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The steps are cumulative, not exclusive: from version 3, the <4, <5 and <6 blocks all
        // run in turn.
        if(oldVersion < 2)
        {
            // Only this step catches SQLException, logging it and going on; failures in later
            // steps propagate out of onUpgrade.
            try
            {
                db.execSQL("ALTER TABLE gift ADD type text");
            }
            catch(SQLException e)
            {
                DebugLog.log("GiftDBOpenHelper", e);
            }
        }
        
        if(oldVersion < 4)
        {
            db.execSQL("DROP TABLE IF EXISTS gift_strings");
            db.execSQL("ALTER TABLE gift ADD s_count INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE gift ADD i_count INTEGER DEFAULT 0");
        }
        
        if(oldVersion < 5)
        {
            db.execSQL("ALTER TABLE gift ADD b_count INTEGER DEFAULT 0");
        }
        
        if(oldVersion < 6)
        {
            db.execSQL("ALTER TABLE gift ADD target TEXT");
        }
    }
}
