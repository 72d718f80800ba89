// Stand-in for com.android.installreferrer:installreferrer (Google Play Install Referrer
// library, served by Google's Maven repository only). Only the members the app calls.
// This stand-in does not talk to the Play Store: every connection finishes at once with
// FEATURE_NOT_SUPPORTED, so callers treat the referrer as unavailable. Replace it with the real
// library to capture Play referrers.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public abstract class InstallReferrerClient {

    /** Response codes of onInstallReferrerSetupFinished. */
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
        public static final int PERMISSION_ERROR = 4;

        private InstallReferrerResponse() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new UnsupportedClient();
        }
    }

    private static final class UnsupportedClient extends InstallReferrerClient {
        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public void endConnection() {
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            throw new RemoteException("The install referrer service is not available in this build");
        }
    }
}
