// Stand-in for io.adtrace:android-sdk (attribution SDK, not rebuilt here). No data leaves the
// device: events are accepted and dropped, and there is no advertising id (getAdid returns null).
package io.adtrace.sdk;

import android.util.Log;

public final class AdTrace {
    private static final String TAG = "AdTrace";
    private static boolean started;

    private AdTrace() {
    }

    public static void onCreate(AdTraceConfig config) {
        started = config != null && config.isValid();
        Log.i(TAG, "attribution is not available in this build; nothing will be sent");
    }

    public static void trackEvent(AdTraceEvent event) {
        if (event == null || !event.isValid()) return;
        Log.d(TAG, "event " + event.getEventToken() + " not sent (attribution not available)");
    }

    /**
     * Always false; the real SDK returns what setEnabled stored.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void setEnabled(boolean enabled) {
    }

    /** The attribution id assigned by the service; none without the service. */
    public static String getAdid() {
        return null;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
