package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppUtils {

    /**
     * Opens the link with ACTION_VIEW; false when it is empty or no app can open it.
     */
    public static boolean checkAvailable(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        // FLAG_ACTIVITY_NEW_TASK lets an application context start the activity. Only
        // ActivityNotFoundException is caught; other exceptions reach the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
