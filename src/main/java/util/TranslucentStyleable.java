/*
 * Exposes the TranslucentBarLinearLayout attribute array and its indexes, used to read the
 * layout's bar padding attributes with obtainStyledAttributes.
 */
package util;

import ads.view.R;

/**
 * The TranslucentBarLinearLayout attributes, copied from R.styleable when the class is initialised.
 */
public final class TranslucentStyleable {
    public static final int[] TranslucentBarLinearLayout;
    public static final int StatusBarPadding;
    public static final int NavigationBarPadding;
    public static final int NavigationBarPaddingLeft;
    public static final int NavigationBarPaddingRight;
    public static final int NavigationBarPaddingBottom;

    static {
        // Assigned in a static block, so these are not compile-time constants: callers read the R
        // values at run time instead of having them inlined. Each index points into a TypedArray
        // obtained with this array.
        TranslucentBarLinearLayout = R.styleable.TranslucentBarLinearLayout;
        StatusBarPadding = R.styleable.TranslucentBarLinearLayout_statusBarPadding;
        NavigationBarPadding = R.styleable.TranslucentBarLinearLayout_navigationBarPadding;
        NavigationBarPaddingLeft = R.styleable.TranslucentBarLinearLayout_navigationBarPaddingLeft;
        NavigationBarPaddingRight = R.styleable.TranslucentBarLinearLayout_navigationBarPaddingRight;
        NavigationBarPaddingBottom = R.styleable.TranslucentBarLinearLayout_navigationBarPaddingBottom;
    }
}
