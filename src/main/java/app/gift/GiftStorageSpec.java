/*
 * Maps a GiftEntity to a row of the "gift" table, matched by package name from getId(). The type
 * given at construction picks the one count column that fillValues writes. A type that is unknown,
 * differs in case or is null writes nothing.
 */
package app.gift;

import android.content.ContentValues;

import app.support.TableSpec;
import app.wall.GiftEntity;

public class GiftStorageSpec implements TableSpec<GiftEntity> {
    private String type;

    public GiftStorageSpec(String type) {
        this.type = type;
    }

    @Override
    public void fillValues(ContentValues values, GiftEntity giftEntity) {
        // Each placement type writes one getter into its own column. For example, "rate" puts
        // getRewardCoins() into r_count, and "banner" puts getPriority() into b_count.
        Integer val = null;
        String key;
        if ("rate".equals(this.type)) {
            val = giftEntity.getRewardCoins();
            key = "r_count";
        } else if ("list".equals(this.type)) {
            val = giftEntity.getViews();
            key = "l_count";
        } else if ("dialog".equals(this.type)) {
            val = giftEntity.getClicks();
            key = "d_count";
        } else if ("sidebar".equals(this.type)) {
            val = giftEntity.getScore();
            key = "s_count";
        } else if ("interstitial".equals(this.type)) {
            val = giftEntity.getSortOrder();
            key = "i_count";
        } else if (!"banner".equals(this.type)) {
            return;
        } else {
            val = giftEntity.getPriority();
            key = "b_count";
        }
        values.put(key, val);
    }

    @Override
    public String whereClause(GiftEntity giftEntity) {
        // One row per package. whereArgs must supply exactly one argument to match the
        // single placeholder.
        return "package = ?";
    }

    @Override
    public String[] whereArgs(GiftEntity giftEntity) {
        // getId() holds the package name set from the packageName element in
        // GiftMigration.parseGifts.
        return new String[]{giftEntity.getId()};
    }

    @Override
    public String tableName() {
        return "gift";
    }
}
