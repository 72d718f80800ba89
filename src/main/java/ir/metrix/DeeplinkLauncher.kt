/*
 * Turns a campaign's tracker token into a deferred deeplink and opens it. checkDeferredDeeplink
 * sends the request through the network courier and reads the Location header of the response. It
 * parses that header into a Uri and passes it to launchDeeplink. launchDeeplink moves to the main
 * thread, asks the registered listener and, unless the listener returns false, starts an
 * ACTION_VIEW activity.
 */
package ir.metrix

import android.content.Context
import android.content.Intent
import android.net.Uri
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.uiExecutor
import ir.metrix.network.NetworkCourier
import ir.metrix.utils.callForHeader

/**
 * Deferred deeplinks: asks the tracker of a campaign where it redirects, and opens that link
 * unless the app's listener takes it over.
 */
class DeeplinkLauncher internal constructor(
    private val context: Context,
    private val networkCourier: NetworkCourier
) {
    private var deeplinkResponseListener: OnDeeplinkResponseListener? = null

    fun setDeepLinkResponseListener(listener: OnDeeplinkResponseListener?) {
        deeplinkResponseListener = listener
    }

    /**
     * Requests the tracker of [trackerToken]; its redirect target, in the Location header, is the
     * deeplink.
     */
    fun checkDeferredDeeplink(trackerToken: String) {
        // An empty token sends no request and opens nothing.
        if (trackerToken.isEmpty()) return
        networkCourier.getDeeplink(trackerToken)
            .callForHeader(LOCATION_HEADER, arrayOf("Deeplink")) { location ->
                launchDeeplink(Uri.parse(location))
            }
    }

    /**
     * Runs on the main thread. The listener decides first; without a listener the link is opened.
     */
    fun launchDeeplink(deeplink: Uri) {
        uiExecutor {
            val shouldLaunch = deeplinkResponseListener?.launchReceivedDeeplink(deeplink) ?: true
            if (!shouldLaunch) return@uiExecutor
            try {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, so the flag lets this work with any context.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, deeplink).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                // Any failure here, such as no installed app handling the link, is logged together
                // with the link and does not reach the caller.
                Mlog.warn("Deeplink", "Could not open the deferred deeplink", e, "Deeplink" to deeplink.toString())
            }
        }
    }

    private companion object {
        const val LOCATION_HEADER = "Location"
    }
}
