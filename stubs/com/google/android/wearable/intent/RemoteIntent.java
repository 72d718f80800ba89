// Stand-in for com.google.android.support:wearable's RemoteIntent (Google-only, not rebuilt
// here). Opening an activity on another device needs the Wear OS companion service, which this
// build does not talk to: the request fails and the receiver, if any, gets RESULT_FAILED.
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;

public final class RemoteIntent {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        startRemoteActivity(context, intent, resultReceiver, null);
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver, String nodeId) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            throw new IllegalArgumentException("Only ACTION_VIEW intents with a data Uri can be sent to another device");
        }
        Log.w("RemoteIntent", "remote activities are not available in this build; " + intent.getData() + " not opened on " + nodeId);
        if (resultReceiver != null) resultReceiver.send(RESULT_FAILED, null);
    }
}
