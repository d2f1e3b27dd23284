/*
 * BannerAdsContainer is the attribute array that Android's obtainStyledAttributes takes, and each
 * BannerAdsContainer_ field is an index into the TypedArray that call returns. These values are
 * read at run time rather than inlined.
 */
package ads.view;

/**
 * The BannerAdsContainer attributes, copied from R.styleable when the class is initialised.
 */
public final class Styleable {
    /**
     * The array must be the one whose indexes the fields below hold, so both always come from the
     * same R.styleable entry.
     */
    public static final int[] BannerAdsContainer;
    public static final int BannerAdsContainer_groupName;
    public static final int BannerAdsContainer_autoControl;
    public static final int BannerAdsContainer_onlyUseLoaded;
    public static final int BannerAdsContainer_limitHeight;
    public static final int BannerAdsContainer_adEnable;
    public static final int BannerAdsContainer_bannerClassify;
    public static final int BannerAdsContainer_bannerLevel;
    public static final int BannerAdsContainer_bannerLevelEnable;

    static {
        BannerAdsContainer = R.styleable.BannerAdsContainer;
        BannerAdsContainer_groupName = R.styleable.BannerAdsContainer_groupName;
        BannerAdsContainer_autoControl = R.styleable.BannerAdsContainer_autoControl;
        BannerAdsContainer_onlyUseLoaded = R.styleable.BannerAdsContainer_onlyUseLoaded;
        BannerAdsContainer_limitHeight = R.styleable.BannerAdsContainer_limitHeight;
        BannerAdsContainer_adEnable = R.styleable.BannerAdsContainer_adEnable;
        BannerAdsContainer_bannerClassify = R.styleable.BannerAdsContainer_bannerClassify;
        BannerAdsContainer_bannerLevel = R.styleable.BannerAdsContainer_bannerLevel;
        BannerAdsContainer_bannerLevelEnable = R.styleable.BannerAdsContainer_bannerLevelEnable;
    }
}
