package ads.view;

/**
 * The layouts of the progress and rate dialogs, copied from R.layout when the class is initialised.
 */
public final class AppLayout {
    public static final int layoutProgressLarge;
    public static final int layoutProgressSmall;
    public static final int layoutRateLandscape;
    public static final int layoutRatePortrait;
    public static final int layoutSimpleRate;

    static {
        // Layout resource ids for inflating. The portrait and landscape rate layouts are separate
        // ids, and nothing here picks between them.
        layoutProgressLarge = R.layout.progress_large;
        layoutProgressSmall = R.layout.progress_small;
        layoutRateLandscape = R.layout.rate_dialog_landscape;
        layoutRatePortrait = R.layout.rate_dialog_portrait;
        layoutSimpleRate = R.layout.simple_rate_dialog;
    }
}
