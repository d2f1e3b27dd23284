/*
 * TableSpec that writes only the "clicked" column of a gift row, from getDuration, and matches the
 * row by "package" equal to the gift's id. It is meant for GiftDatabase.updateGift and
 * updateGifts.
 */
package app.gift;

import android.content.ContentValues;

import app.support.TableSpec;
import app.wall.GiftEntity;

public class GiftClickUpdater implements TableSpec<GiftEntity>
{
    
    @Override
    public String tableName()
    {
        return "gift";
    }
    
    @Override
    public void fillValues(ContentValues values, GiftEntity item)
    {
        values.put("clicked", item.getDuration());
    }
    
    @Override
    public String whereClause(GiftEntity item)
    {
        return "package = ?";
    }
    
    @Override
    public String[] whereArgs(GiftEntity item)
    {
        return new String[]{item.getId()};
    }
}
