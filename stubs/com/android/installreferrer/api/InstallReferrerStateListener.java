// Stand-in for com.android.installreferrer:installreferrer (Google Play Install Referrer
// library, served by Google's Maven repository only). Only the members the app calls.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
