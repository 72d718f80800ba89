// Stand-in for com.microsoft.clarity:clarity (session-recording SDK, not rebuilt here). Nothing is
// recorded or sent: initialize reports that no session was started, and the tag and screen-name
// calls are accepted and dropped.
package com.microsoft.clarity;

import android.content.Context;
import android.util.Log;

public final class Clarity {
    private static final String TAG = "Clarity";

    private Clarity() {
    }

    /** @return false: session recording is not part of this build */
    public static boolean initialize(Context context, ClarityConfig config) {
        Log.i(TAG, "session recording is not available in this build; project " + (config == null ? null : config.getProjectId()) + " not started");
        return false;
    }

    public static boolean setCustomTag(String key, String value) {
        return false;
    }

    public static boolean setCurrentScreenName(String screenName) {
        return false;
    }

    public static boolean setCustomUserId(String customUserId) {
        return false;
    }

    public static String getCurrentSessionUrl() {
        return null;
    }
}
