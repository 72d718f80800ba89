// Stand-in for androidx.webkit:webkit (not served by Maven Central): tells which WebView features
// this device supports. Only the dark-mode features the app asks about are known here.
package androidx.webkit;

import android.os.Build;

public class WebViewFeature {
    public static final String FORCE_DARK = "FORCE_DARK";
    public static final String ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING";

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        if (FORCE_DARK.equals(feature)) return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (ALGORITHMIC_DARKENING.equals(feature)) return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        return false;
    }
}
