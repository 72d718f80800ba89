// Stand-in for androidx.webkit:webkit (not served by Maven Central): dark rendering of web
// content through the platform WebSettings (force dark up to Android 12L, algorithmic darkening
// from Android 13, where force dark is ignored).
package androidx.webkit;

import android.os.Build;
import android.webkit.WebSettings;

public class WebSettingsCompat {
    public static final int FORCE_DARK_OFF = 0;
    public static final int FORCE_DARK_AUTO = 1;
    public static final int FORCE_DARK_ON = 2;

    private WebSettingsCompat() {
    }

    @SuppressWarnings("deprecation")
    public static void setForceDark(WebSettings settings, int forceDarkMode) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings.setAlgorithmicDarkeningAllowed(forceDarkMode == FORCE_DARK_ON);
        } else {
            settings.setForceDark(forceDarkMode);
        }
    }

    @SuppressWarnings("deprecation")
    public static int getForceDark(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return settings.isAlgorithmicDarkeningAllowed() ? FORCE_DARK_ON : FORCE_DARK_OFF;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return settings.getForceDark();
        return FORCE_DARK_OFF;
    }

    public static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework");
        }
        settings.setAlgorithmicDarkeningAllowed(allow);
    }
}
