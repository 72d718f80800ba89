// Stand-in for the sign-in of the Dropbox SDK (com.dropbox.core:dropbox-core-sdk's com.dropbox.core.android.Auth),
// which opens Dropbox's web sign-in page (through its AuthActivity) and hands back the account's credential. Dropbox is
// an outside service that can't be had here: the sign-in tells the user Dropbox is not available and yields no
// credential, so the caller goes on as after a sign-in the user left. The rest of the SDK is the real one.
package com.dropbox.core.android;

import android.content.Context;
import android.widget.Toast;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.oauth.DbxCredential;

public final class Auth {
    /** The text the user sees instead of Dropbox's sign-in page. */
    public static final String NOT_AVAILABLE = "دراپ باکس در دسترس نیست";

    private Auth() {
    }

    /** Would open Dropbox's sign-in (OAuth 2 with PKCE) for the app key; here it reports that Dropbox is not available. */
    public static void startOAuth2PKCE(Context context, String appKey, DbxRequestConfig requestConfig) {
        Toast.makeText(context, NOT_AVAILABLE, Toast.LENGTH_LONG).show();
    }

    /** The credential of the last sign-in: none, since no sign-in can take place. */
    public static DbxCredential getDbxCredential() {
        return null;
    }
}
