package ads.view;

/**
 * Two extra view ids, the first and last patch items, copied from R.id, and the rate and progress
 * dialog styles, copied from R.style, when the class is initialised.
 */
public final class ExtraResourceIds {
    public static final int extraResIdA;
    public static final int extraResIdB;
    public static final int dialogStyle;
    public static final int progressDialogStyle;

    static {
        extraResIdA = R.id.ids_item_patch_first;
        extraResIdB = R.id.ids_item_patch_last;
        dialogStyle = R.style.RateDialogStyle;
        progressDialogStyle = R.style.ProgressDialogStyle;
    }
}
