/*
 * Holds the identifiers, locale, UTM values and flags used for tracking, and builds a referrer
 * query fragment from the UTM source and campaign. All other members just store and return values,
 * and isComplete checks that the required identifiers are set.
 */
package app.wall;

public class TrackingParams {
    private String appId;
    private String token;
    private String secret;
    private String channel;
    private String packageName;
    private String locale;
    private String utmSource;
    private String utmCampaign;
    private boolean enabled;
    private boolean visible;
    private boolean verified;
    private boolean pending;

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns an empty string unless both UTM values are non-null. The = and & inside the referrer
     * come pre-encoded as %3D and %26, while the values are inserted as given. For example, source
     * "a" and campaign "b" give "&referrer=utm_source%3Da%26utm_campaign%3Db".
     */
    public String getReferrerQuery() {
        return utmSource != null && utmCampaign != null ?
                "&referrer=utm_source%3D" + utmSource + "%26utm_campaign%3D" + utmCampaign : "";
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Checks only appId, channel, packageName and token for null; an empty string still counts as
     * present, and secret, locale and the UTM values are not checked.
     */
    public boolean isComplete() {
        return appId != null && channel != null && packageName != null && token != null;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
