// Stand-in for com.adivery:sdk (ad SDK, not rebuilt here). No ads exist in this build: nothing is
// ever loaded, showAd shows nothing, and no reward is ever reported to the listeners.
package com.adivery.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Adivery {
    private static final String TAG = "Adivery";
    private static final List<AdiveryListener> listeners = new CopyOnWriteArrayList<>();

    private Adivery() {
    }

    public static void configure(Application application, String appId) {
        Log.i(TAG, "ads are not available in this build");
    }

    /** Requests a rewarded ad; none can be loaded in this build, so no listener is called. */
    public static void prepareRewardedAd(Context context, String placementId) {
        Log.d(TAG, "rewarded ad " + placementId + " not loaded: ads are not available in this build");
    }

    public static void prepareInterstitialAd(Context context, String placementId) {
        Log.d(TAG, "interstitial ad " + placementId + " not loaded: ads are not available in this build");
    }

    /** @return false: no ad is ever loaded */
    public static boolean isLoaded(String placementId) {
        return false;
    }

    /** Shows nothing, since no ad is loaded. */
    public static void showAd(String placementId) {
    }

    public static void addGlobalListener(AdiveryListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public static void removeGlobalListener(AdiveryListener listener) {
        listeners.remove(listener);
    }

    public static void setLoggingEnabled(boolean enabled) {
    }
}
