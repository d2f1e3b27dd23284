package ads.view;

/**
 * Two extra view ids, the first and last patch items, copied from R.id when the class is
 * initialised.
 */
public final class ExtraResourceIds {
    public static final int extraResIdA;
    public static final int extraResIdB;

    static {
        extraResIdA = R.id.ids_item_patch_first;
        extraResIdB = R.id.ids_item_patch_last;
    }
}
