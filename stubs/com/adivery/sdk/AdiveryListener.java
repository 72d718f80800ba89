// Stand-in for com.adivery:sdk (ad SDK, not rebuilt here): the callbacks of the ad placements.
package com.adivery.sdk;

public interface AdiveryListener {
    default void onRewardedAdLoaded(String placementId) {
    }

    default void onRewardedAdShown(String placementId) {
    }

    default void onRewardedAdClicked(String placementId) {
    }

    default void onRewardedAdClosed(String placementId, boolean isRewarded) {
    }

    default void onInterstitialAdLoaded(String placementId) {
    }

    default void onError(String placementId, String reason) {
    }

    default void log(String placementId, String log) {
    }
}
