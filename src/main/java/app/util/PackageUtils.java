/*
 * Tells whether a package is installed by asking the package manager for its info. A null name and
 * a NameNotFoundException both give false.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * True when the package is installed on the device.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
