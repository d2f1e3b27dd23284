/*
 * Decides whether the device is treated as being in the listed region. It returns true whenever
 * ColorResUtil.isCnEnvironment reports true. Otherwise it returns true only when the default
 * locale's three-letter ISO country code, upper-cased, appears in euCountryCodes.
 */
package privacy;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

import util.ColorResUtil;
import util.DebugConfig;

public class RegionChecker {

    private static final String[] euCountryCodes = {"DEU", "NLD", "BEL", "LUX", "FRA", "ITA", "DNK", "IRL", "GRC", "ESP", "PRT",
            "SWE", "FIN", "AUT", "CYP", "EST", "LVA", "LTU", "POL", "CZE", "SVK", "SVN", "HUN", "MLT", "ROU", "BGR",
            "HRV", "CHE"};

    public static boolean isEuRegion(Context context) {
        if (ColorResUtil.isCnEnvironment(context)) {
            return true;
        }
        String countryIso = null;
        try {
            countryIso = Locale.getDefault().getISO3Country().toUpperCase();
        } catch (Exception e) {
            DebugConfig.logError("PrivacyPolicyHelper", e);
        }
        // When reading the code throws, the error has been logged and countryIso stays null, so
        // the result is false.
        if (countryIso != null) {
            return Arrays.asList(euCountryCodes).contains(countryIso);
        }
        return false;
    }
}
