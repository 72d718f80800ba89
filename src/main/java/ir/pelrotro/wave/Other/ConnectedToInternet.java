package ir.pelrotro.wave.Other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

/**
 * Whether the device has a working internet connection (a network that offers internet and, from
 * Android 6, has been validated).
 */
public class ConnectedToInternet {

    /**
     * Only static helpers; no instances.
     */
    private ConnectedToInternet() {
    }

    /** Like {@link #is(Context, boolean)}, telling the user when there is no connection. */
    public static boolean is(Context context) {
        return is(context, true);
    }

    /** True when connected; otherwise false, with a short message when showMessage is set. */
    @SuppressWarnings("deprecation")
    public static boolean is(Context context, boolean showMessage) {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the answer is false, with the message when asked.
        if (cm != null) {
            // From Android 6 the network must also be validated, so a network behind a sign-in
            // page, or one with no working route out, counts as not connected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
                connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                // Before Android 6 only the connection state is known, so a connected network that
                // cannot reach the internet still counts.
                NetworkInfo info = cm.getActiveNetworkInfo();
                connected = info != null && info.isConnected();
            }
        }
        // With showMessage this must run on a thread with a Looper, normally the main thread,
        // because a Toast needs one.
        if (!connected && showMessage)
            Toast.makeText(context, "اتصال به اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
        return connected;
    }
}
