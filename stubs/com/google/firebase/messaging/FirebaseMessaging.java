// Stand-in for com.google.firebase:firebase-messaging (Google push SDK, not rebuilt here). There
// is no push registration in this build, so the token Task always fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A failed Task: no registration token exists without the push service. */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("Firebase messaging is not available in this build"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("Firebase messaging is not available in this build"));
    }

    public boolean isAutoInitEnabled() {
        // Fixed false and the setter ignores its argument, unlike Firebase, which keeps the
        // setting (true by default).
        return false;
    }

    public void setAutoInitEnabled(boolean enable) {
    }
}
