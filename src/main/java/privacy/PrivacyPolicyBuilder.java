/*
 * Holds display settings for a privacy policy screen, each with a chained setter that returns
 * this. It keeps an HTML asset name and a URL, each with a separate variant for a Chinese
 * environment, plus title, icon, background and text colour. getHtmlFile and getUrl choose the
 * variant on every call, using the application held by AppContext.
 */
package privacy;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import app.common.AppContext;
import util.ColorResUtil;

/**
 * 隐私政策builder
 */
public class PrivacyPolicyBuilder {

    private String htmlFile;
    private String htmlFileCn;
    private String url;
    private String urlCn;
    private String title;
    private Drawable icon;
    /**
     * backgroundDrawable and backgroundColor are stored independently, and this class never
     * chooses between them.
     */
    private Drawable backgroundDrawable;
    private int backgroundColor;
    private int textColor;

    public PrivacyPolicyBuilder() {
        htmlFile = "AppPrivacy.html";
        htmlFileCn = "AppPrivacy_cn.html";
        textColor = Color.WHITE;
        // The defaults are two HTML file names, white text, and a background of 0xDE000000. Read
        // as ARGB, that background is black with alpha 0xDE, which is 222 of 255, about 87%
        // opaque. Both URLs and the title start as null.
        backgroundColor = 0xDE000000;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getHtmlFile() {
        Application app = AppContext.getInstance().getApplication();
        // The Chinese file is returned only when an application exists and
        // ColorResUtil.isCnEnvironment reports true for it. With no application, the default name
        // is used.
        if (app != null) {
            if (ColorResUtil.isCnEnvironment(app)) {
                return htmlFileCn;
            }
        }
        return htmlFile;
    }

    public String getUrl() {
        Application app = AppContext.getInstance().getApplication();
        if (app != null) {
            // Same choice as getHtmlFile. Because url and urlCn have no defaults, the result is
            // null if the chosen one was never set.
            if (ColorResUtil.isCnEnvironment(app)) {
                return urlCn;
            }
        }
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getTextColor() {
        return textColor;
    }

    public PrivacyPolicyBuilder setHtmlFileCn(String htmlFileCn) {
        this.htmlFileCn = htmlFileCn;
        return this;
    }

    public PrivacyPolicyBuilder setHtmlFile(String htmlFile) {
        this.htmlFile = htmlFile;
        return this;
    }

    public PrivacyPolicyBuilder setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    public PrivacyPolicyBuilder setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public PrivacyPolicyBuilder setUrlCn(String urlCn) {
        this.urlCn = urlCn;
        return this;
    }

    public PrivacyPolicyBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public PrivacyPolicyBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PrivacyPolicyBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public PrivacyPolicyBuilder setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }
}
