package app.gift;

import android.content.Context;

import java.util.List;

import app.support.TableSpec;
import app.wall.GiftEntity;

/**
 * Where the gift wall reads and writes its gifts: the app's gift database.
 */
public class GiftRepository {

    /**
     * Holds no state; every call goes to GiftDatabase.
     */
    private static final GiftRepository INSTANCE = new GiftRepository();

    public static GiftRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The saved gifts of the version, in their order.
     */
    public List<GiftEntity> load(Context context, String version) {
        return GiftDatabase.getInstance().loadGifts(context, version);
    }

    public void save(List<GiftEntity> gifts, boolean isLoad, boolean isClick) {
        GiftDatabase.getInstance().saveGifts(gifts, isLoad, isClick);
    }

    public void updateGift(GiftEntity gift, TableSpec<GiftEntity> tableSpec) {
        GiftDatabase.getInstance().updateGift(gift, tableSpec);
    }

    /**
     * A click is written as a plain update through tableSpec, so any clicked state must already be
     * on the gift.
     */
    public void recordClick(GiftEntity gift, TableSpec<GiftEntity> tableSpec) {
        updateGift(gift, tableSpec);
    }

    /**
     * Keeps what the legacy keys knew of packages that have no gift: their rows are marked clicked
     * or submitted.
     */
    public void removeKeys(List<String> clickedPackages, List<String> submittedPackages) {
        GiftDatabase.getInstance().markClickedAndSubmitted(clickedPackages, submittedPackages);
    }
}
