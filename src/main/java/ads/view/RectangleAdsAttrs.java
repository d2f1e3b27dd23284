package ads.view;

/**
 * The RectangleAdsContainer attributes, copied from R.styleable when the class is initialised.
 */
public final class RectangleAdsAttrs {
    public static final int[] styleable;
    public static final int groupName;
    public static final int autoControl;
    public static final int loadNextAd;

    static {
        // The array goes to obtainStyledAttributes; the three ints are indexes into the TypedArray
        // it returns.
        styleable = R.styleable.RectangleAdsContainer;
        groupName = R.styleable.RectangleAdsContainer_groupName;
        autoControl = R.styleable.RectangleAdsContainer_autoControl;
        loadNextAd = R.styleable.RectangleAdsContainer_loadNextAd;
    }
}
