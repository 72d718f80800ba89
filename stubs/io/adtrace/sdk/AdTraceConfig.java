// Stand-in for io.adtrace:android-sdk (attribution SDK, not rebuilt here): the settings given to
// AdTrace.onCreate.
package io.adtrace.sdk;

import android.content.Context;

public class AdTraceConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final Context context;
    private final String appToken;
    private final String environment;

    public AdTraceConfig(Context context, String appToken, String environment) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }

    public Context getContext() {
        return context;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getEnvironment() {
        return environment;
    }

    /** An app token is required, as the attribution service identifies the app by it. */
    public boolean isValid() {
        return appToken != null && !appToken.isEmpty() && context != null;
    }
}
