/*
 * Because they are assigned in a static block, these ids are not constant expressions. They cannot
 * serve as switch case labels, so code that compares them has to use if chains. ExampleRun reads
 * adTitle and starContainer from here to reach the rate dialog's views.
 */
package ads.view;

/**
 * The view ids of the rate dialogs and their contents, copied from R.id when the class is
 * initialised.
 */
public final class AppIds {
    public static final int actionButton;
    public static final int adBody;
    public static final int adIcon;
    public static final int adStub;
    /**
     * The TextView in the rate dialog that ExampleRun reads as the gift row's title.
     */
    public static final int adTitle;
    public static final int background;
    public static final int backgroundLayout;
    public static final int backgroundView;
    public static final int bodyText;
    public static final int bodyTextAlt;
    public static final int buttonBackground;
    public static final int buttonBackgroundAlt;
    public static final int cancelButton;
    public static final int captionText;
    public static final int confirmButton;
    public static final int contentContainer;
    public static final int dialogLayout;
    public static final int divider;
    public static final int emptyView;
    public static final int highlight;
    public static final int hintText;
    public static final int hintView;
    public static final int laterButton;
    public static final int panel;
    public static final int ratingImage;
    public static final int ratingLabel;
    public static final int ratingText;
    public static final int secondaryText;
    /**
     * The group whose children ExampleRun searches by id to click one of the stars.
     */
    public static final int starContainer;
    public static final int submitButton;
    public static final int titleText;

    static {
        // Each field takes the matching R.id value. Adding a view id means adding both the field
        // and its assignment here, or the field stays unset and the class will not compile.
        actionButton = R.id.action_button;
        adBody = R.id.ad_body;
        adIcon = R.id.ad_icon;
        adStub = R.id.ad_stub;
        adTitle = R.id.ad_title;
        background = R.id.background;
        backgroundLayout = R.id.background_layout;
        backgroundView = R.id.background_view;
        bodyText = R.id.body_text;
        bodyTextAlt = R.id.body_text_alt;
        buttonBackground = R.id.button_background;
        buttonBackgroundAlt = R.id.button_background_alt;
        cancelButton = R.id.cancel_button;
        captionText = R.id.caption_text;
        confirmButton = R.id.confirm_button;
        contentContainer = R.id.content_container;
        dialogLayout = R.id.dialog_layout;
        divider = R.id.divider;
        emptyView = R.id.empty_view;
        highlight = R.id.highlight;
        hintText = R.id.hint_text;
        hintView = R.id.hint_view;
        laterButton = R.id.later_button;
        panel = R.id.panel;
        ratingImage = R.id.rating_image;
        ratingLabel = R.id.rating_label;
        ratingText = R.id.rating_text;
        secondaryText = R.id.secondary_text;
        starContainer = R.id.star_container;
        submitButton = R.id.submit_button;
        titleText = R.id.title_text;
    }
}
