/*
 * Stores gift records in one SQLite table keyed by its unique "package" column, and maps rows to
 * GiftEntity objects and back. A lazily built singleton owns one ConnectionManager. Each public
 * method opens the database through it and calls release in a finally block, so every open is
 * paired with a release even on failure. Writes either update by package and insert when no row
 * matched, or apply a TableSpec's values and where clause. Batch writes share one transaction, and
 * loadGifts enriches what it reads before handing the list to GiftDispatcher.
 */
package app.gift;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.db.ConnectionManager;
import app.support.CloseUtils;
import app.common.AppContext;
import util.GiftFormatter;
import app.support.TableSpec;
import app.support.ValueUtils;
import util.DebugLog;
import app.util.PackageUtils;
import app.util.UrlUtils;
import app.wall.GiftEntity;

public class GiftDatabase
{
    
    /**
     * Double-checked locking; volatile so no thread sees a half-built instance.
     */
    private static volatile GiftDatabase instance;
    
    /**
     * Shared by every call on the singleton; each openDatabase must be followed by exactly one
     * release.
     */
    private ConnectionManager databaseHelper;
    
    private GiftDatabase()
    {
        databaseHelper = new ConnectionManager(new GiftDatabaseHelper(AppContext.getInstance().getApplication()));
    }
    
    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static GiftDatabase getInstance()
    {
        if(instance == null)
        {
            synchronized(GiftDatabase.class)
            {
                if(instance == null)
                {
                    instance = new GiftDatabase();
                }
            }
        }
        return instance;
    }
    
    /**
     * Copies one cursor row into a new GiftEntity. Columns and setters do not pair by name, so
     * writers must use the same column for each value, e.g. getLink goes to "icon" and getTag to
     * "poster".
     */
    private GiftEntity readGift(Cursor cursor)
    {
        GiftEntity gift = new GiftEntity();
        gift.setIndex(cursor.getInt(cursor.getColumnIndex("_index")));
        gift.setId(cursor.getString(cursor.getColumnIndex("package")));
        gift.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        gift.setImageUrl(cursor.getString(cursor.getColumnIndex("details")));
        gift.setLink(cursor.getString(cursor.getColumnIndex("icon")));
        gift.setTag(cursor.getString(cursor.getColumnIndex("poster")));
        gift.setDescription(cursor.getString(cursor.getColumnIndex("url")));
        gift.setShareUrl(cursor.getString(cursor.getColumnIndex("version")));
        gift.setDuration(cursor.getInt(cursor.getColumnIndex("clicked")));
        // Any nonzero "submitted" value, not just 1, marks the gift locked.
        if(cursor.getInt(cursor.getColumnIndex("submitted")) != 0)
        {
            gift.setLocked(true);
        }
        else
        {
            gift.setLocked(false);
        }
        gift.setRewardCoins(cursor.getInt(cursor.getColumnIndex("r_count")));
        gift.setClicks(cursor.getInt(cursor.getColumnIndex("d_count")));
        gift.setViews(cursor.getInt(cursor.getColumnIndex("l_count")));
        gift.setScore(cursor.getInt(cursor.getColumnIndex("s_count")));
        gift.setSortOrder(cursor.getInt(cursor.getColumnIndex("i_count")));
        gift.setPriority(cursor.getInt(cursor.getColumnIndex("b_count")));
        gift.setExtra(cursor.getString(cursor.getColumnIndex("target")));
        // Older databases may lack the "type" column
        int typeIndex = cursor.getColumnIndex("type");
        if(typeIndex != -1)
        {
            gift.setSubtitle(cursor.getString(typeIndex));
        }
        return gift;
    }
    
    /**
     * Sets clicked=1 for each id in the first list and submitted=1 for each id in the second,
     * creating rows for unknown ids. An exception skips setTransactionSuccessful, so the batch is
     * not marked successful. An id in both lists ends with both flags set.
     */
    public void markClickedAndSubmitted(List<String> clickedIds, List<String> submittedIds)
    {
        SQLiteDatabase db = null;
        try
        {
            db = databaseHelper.openDatabase();
            db.beginTransaction();
            
            ContentValues values = new ContentValues();
            
            int result = 0;
            for(String id : clickedIds)
            {
                values.clear();
                values.put("clicked", 1);
                result = db.update("gift", values, "package=?", new String[]{id});
                // No row had this package, so insert one holding only the package and this flag;
                // other columns take their schema defaults, such as 0 for _index and the counters.
                if(result <= 0)
                {
                    values.put("package", id);
                    db.insert("gift", null, values);
                }
            }
            for(String id : submittedIds)
            {
                values.clear();
                values.put("submitted", 1);
                result = db.update("gift", values, "package=?", new String[]{id});
                if(result <= 0)
                {
                    values.put("package", id);
                    db.insert("gift", null, values);
                }
            }
            db.setTransactionSuccessful();
        }
        catch(Exception e)
        {
            DebugLog.log("GiftDBManager", e);
        }
        finally
        {
            // Runs whether or not a loop threw, ending the transaction before the connection
            // opened above is released.
            CloseUtils.endTransaction(db);
            databaseHelper.release();
        }
    }
    
    /**
     * Upserts each gift by id. Descriptive columns are always written, "submitted" only when
     * isLoad is true, and the click and count columns only when isClick is true. Columns left out
     * keep their stored values on update, or get defaults on insert.
     */
    public void saveGifts(List<GiftEntity> giftList, boolean isLoad, boolean isClick)
    {
        SQLiteDatabase db = null;
        try
        {
            db = databaseHelper.openDatabase();
            db.beginTransaction();
            
            ContentValues values = new ContentValues();
            int result = 0;
            for(GiftEntity gift : giftList)
            {
                values.clear();
                values.put("_index", gift.getIndex());
                values.put("title", gift.getTitle());
                values.put("details", gift.getImageUrl());
                values.put("icon", gift.getLink());
                values.put("poster", gift.getTag());
                values.put("url", gift.getDescription());
                values.put("version", gift.getShareUrl());
                values.put("type", gift.getSubtitle());
                // readGift reads "target" back through setExtra.
                values.put("target", gift.getExtra());
                
                if(isLoad)
                {
                    values.put("submitted", gift.isLocked() ? 1 : 0);
                }
                
                if(isClick)
                {
                    values.put("clicked", gift.getDuration());
                    values.put("r_count", gift.getRewardCoins());
                    values.put("d_count", gift.getClicks());
                    values.put("l_count", gift.getViews());
                    values.put("s_count", gift.getScore());
                    values.put("i_count", gift.getSortOrder());
                    values.put("b_count", gift.getPriority());
                }
                
                result = db.update("gift", values, "package=?", new String[]{gift.getId()});
                if(result <= 0)
                {
                    // package is added only for the insert, since the update already matched on it
                    // and the schema declares it UNIQUE NOT NULL.
                    values.put("package", gift.getId());
                    db.insert("gift", null, values);
                }
            }
            db.setTransactionSuccessful();
        }
        catch(Exception e)
        {
            DebugLog.log("GiftDBManager", e);
        }
        finally
        {
            CloseUtils.endTransaction(db);
            databaseHelper.release();
        }
    }
    
    /**
     * Returns the row count stored for version, or 0 when the query fails or yields no row.
     */
    public int countVersion(String version)
    {
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = databaseHelper.openDatabase();
            cursor = db.rawQuery("select count(_id) from gift where version = ?", new String[]{version});
            if(cursor != null)
            {
                while(cursor.moveToNext())
                {
                    // count() yields a single row, so this returns on the first pass.
                    return cursor.getInt(0);
                }
            }
        }
        catch(Exception e)
        {
            DebugLog.log("GameDBManager", e);
        }
        finally
        {
            CloseUtils.close(cursor);
            databaseHelper.release();
        }
        return 0;
    }
    
    /**
     * Reads the gifts for version ordered by _index, then renumbers them from 0; stored indexes 5,
     * 9 and 12 become 0, 1 and 2. shown comes from whether the id is an installed package.
     * featured comes from whether the normalized link is usable. clickable requires a non-null tag
     * that is usable once normalized.
     */
    public List<GiftEntity> loadGifts(Context context, String version)
    {
        List<GiftEntity> giftList = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            SQLiteDatabase db = databaseHelper.openDatabase();
            cursor = db.rawQuery("select * from gift where version = ? order by _index asc", new String[]{version});
            int order = 0;
            if(cursor != null)
            {
                while(cursor.moveToNext())
                {
                    GiftEntity gift = readGift(cursor);
                    gift.setIndex(order);
                    gift.setShown(PackageUtils.isInstalled(context, gift.getId()));
                    gift.setFeatured(ValueUtils.isUsable(UrlUtils.normalize(gift.getLink())));
                    gift.setClickable(gift.getTag() != null && ValueUtils.isUsable(UrlUtils.normalize(gift.getTag())));
                    order++;
                    giftList.add(gift);
                }
            }
        }
        catch(Exception e)
        {
            DebugLog.log("GiftDBManager", e);
        }
        finally
        {
            CloseUtils.close(cursor);
            databaseHelper.release();
        }
        
        // Dispatch runs after the cursor is closed and the connection released. It is skipped when
        // the list is empty, including when a query failure left it empty.
        if(!giftList.isEmpty())
        {
            GiftDispatcher.dispatch(context, giftList);
        }
        
        return giftList;
    }
    
    /**
     * Writes one gift through tableSpec without a transaction and never inserts, so a gift with no
     * matching row changes nothing.
     */
    public void updateGift(GiftEntity gift, TableSpec<GiftEntity> tableSpec)
    {
        try
        {
            SQLiteDatabase db = databaseHelper.openDatabase();
            ContentValues values = new ContentValues();
            tableSpec.fillValues(values, gift);
            db.update(tableSpec.tableName(), values, tableSpec.whereClause(gift), tableSpec.whereArgs(gift));
        }
        catch(Exception e)
        {
            DebugLog.log("GiftDBManager", e);
        }
        finally
        {
            databaseHelper.release();
        }
    }
    
    /**
     * Batch form of updateGift: the TableSpec supplies table, values and where clause per gift,
     * all in one transaction.
     */
    public void updateGifts(List<GiftEntity> giftList, TableSpec<GiftEntity> tableSpec)
    {
        // Returns before opening the database, so no release is needed.
        if(GiftFormatter.count(giftList) == 0)
        {
            return;
        }
        
        SQLiteDatabase db = null;
        
        try
        {
            db = databaseHelper.openDatabase();
            db.beginTransaction();
            
            ContentValues values = new ContentValues();
            
            for(GiftEntity gift : giftList)
            {
                // Cleared each pass so one gift's values never carry into the next update.
                values.clear();
                tableSpec.fillValues(values, gift);
                db.update(tableSpec.tableName(), values, tableSpec.whereClause(gift), tableSpec.whereArgs(gift));
            }
            
            db.setTransactionSuccessful();
        }
        catch(Exception e)
        {
            DebugLog.log("GiftDBManager", e);
        }
        finally
        {
            CloseUtils.endTransaction(db);
            databaseHelper.release();
        }
    }
}
