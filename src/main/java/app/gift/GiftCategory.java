/*
 * Applies localized text to a GiftEntity: one fixed title string, plus one detail string picked
 * from several by the caller's index.
 */
package app.gift;

import android.content.Context;
import android.text.TextUtils;

import util.DebugConfig;
import app.wall.GiftEntity;

public class GiftCategory
{
    
    private int titleResId;
    private int[] detailsResIds;
    
    public GiftCategory(int titleResId, int[] detailsResIds)
    {
        this.titleResId = titleResId;
        this.detailsResIds = detailsResIds;
    }
    
    /**
     * Overwrites the title and the image URL only with non-empty strings. For example, with three
     * detail ids, index 4 picks the second, since 4 % 3 = 1. Any exception is logged and not
     * rethrown, and fields already set stay changed. Causes include a missing resource, a negative
     * index or an empty details array, where the modulo divides by zero.
     */
    public void applyLocalized(Context context, int index, GiftEntity gift)
    {
        try
        {
            String title = context.getString(titleResId);
            if(!TextUtils.isEmpty(title))
            {
                gift.setTitle(title);
            }
            
            // Details strings are picked in rotation by index
            String detail = context.getString(detailsResIds[index % detailsResIds.length]);
            if(!TextUtils.isEmpty(detail))
            {
                gift.setImageUrl(detail);
            }
        }
        catch(Exception e)
        {
            DebugConfig.log("GiftLanguage", e);
        }
    }
}
