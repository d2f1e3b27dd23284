/*
 * Runs a consent check through the User Messaging Platform SDK and reports the outcome to the
 * callback in PrivacyOptions. checkConsent first limits requests to one per 24 hours, using the
 * time kept in ConsentPreferences; debug mode lifts this limit. It then requests fresh consent
 * information with the parameters from createConsentParams. The consent form is shown only when
 * ads cannot yet be requested and the activity is still alive. Every branch shown ends by calling
 * onResult with 0 or 2.
 */
package privacy;

import android.app.Activity;
import android.util.Log;

import ads.config.AnalyticsTracker;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import util.DebugConfig;
import utils.TimeUtil;

/**
 * 使用ump sdk做隐私授权处理
 */
public class UmpHelper {

    /**
     * A callback must be set on options first, because every path calls onResult. 0 is reported
     * only after the form is dismissed and consentInformation.canRequestAds() is true. Every other
     * path reports 2.
     */
    public static void checkConsent(final Activity activity, final PrivacyOptions options) {
        //时间超过一天再进行UMP处理
        long lastRequestTime = ConsentPreferences.getConsentRequestTime(activity);
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, and it fits in an int. For example, a
        // last request 3 hours ago gives 10,800,000, which is less, so the check stops with 2
        // unless debug is enabled. A time never stored reads as 0, so the first check goes ahead.
        long now = System.currentTimeMillis();
        if (now - lastRequestTime < 1000 * 60 * 60 * 24 && !options.isDebugEnabled()) {
            if (DebugConfig.logEnabled) {
                Log.e("UMPHelper", "checkPrivacyPolicy interval less than one day, last time is " + TimeUtil.format(lastRequestTime, null));
            }
            options.getCallback().onResult(2);
            return;
        }
        // The time is saved before the request is sent. A request that later fails or shows no
        // form therefore still starts a new one-day wait.
        ConsentPreferences.setConsentRequestTime(activity, now);
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Request consent information.
        consentInformation.requestConsentInfoUpdate(
                activity,
                createConsentParams(activity, options),
                //requestConsent callback
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (DebugConfig.logEnabled) {
                            Log.e("UMPHelper", "onConsentInfoUpdateSuccess");
                        }
                        // When ads can already be requested, no form is loaded and the result is
                        // 2, not 0.
                        if (consentInformation.canRequestAds()) {
                            options.getCallback().onResult(2);
                        } else {
                            // The form is not loaded for a finishing or destroyed activity; the
                            // check ends with 2 instead.
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                options.getCallback().onResult(2);
                                return;
                            }
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError error) {
                                    // status is built only for the log message and stays null
                                    // while logging is off.
                                    String status = null;
                                    if (error != null) {
                                        if (DebugConfig.logEnabled) {
                                            status = "onConsentFormDismissed errorCode:" + error.getErrorCode() + " errorMessage:" + error.getMessage();
                                            Log.e("UMPHelper", status);
                                        }
                                    } else {
                                        if (DebugConfig.logEnabled) {
                                            status = "onConsentFormDismissed";
                                            Log.e("UMPHelper", status);
                                        }
                                    }
                                    // The result depends only on consentInformation.canRequestAds()
                                    // after dismissal, not on whether error was null.
                                    if (consentInformation.canRequestAds()) {
                                        options.getCallback().onResult(0);
                                    } else {
                                        options.getCallback().onResult(2);
                                    }
                                }
                            });
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError error) {
                        if (DebugConfig.logEnabled) {
                            String status = "onConsentInfoUpdateFailure errorCode:" + error.getErrorCode() + " errorMessage:" + error.getMessage();
                            Log.e("UMPHelper", status);
                        }
                        // A failed information update reports 2, the same value as the throttled
                        // and no-form paths.
                        options.getCallback().onResult(2);
                    }
                });
    }

    private static ConsentRequestParameters createConsentParams(Activity activity, PrivacyOptions options) {
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        // The force-reset flag is passed to the SDK as the under-age-of-consent tag.
        builder.setTagForUnderAgeOfConsent(options.isForceReset());
        // Debug settings are added only when isDebugEnabled is true, which also requires
        // DebugConfig.debug. The device is registered as a test device by its hashed id so that
        // the debug geography is applied to it.
        if (options.isDebugEnabled()) {
            builder.setConsentDebugSettings(
                    new ConsentDebugSettings.Builder(activity)
                            // 强制用户所处国家为欧盟
                            .setDebugGeography(1)// 1:在欧盟国家/地区内, 2:在欧盟/地区外
                            .addTestDeviceHashedId(AnalyticsTracker.getHashedDeviceId(activity))
                            .build());
        }
        return builder.build();
    }
}
