package ir.metrix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ir.metrix.internal.MetrixLifecycle
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.uiExecutor
import ir.metrix.internal.utils.common.ApplicationInfoHelper
import ir.metrix.internal.utils.common.callBy
import ir.metrix.internal.utils.common.secondsExponentialBackoff
import ir.metrix.messaging.EventCourier
import ir.metrix.network.NetworkCourier
import ir.metrix.session.MetrixAppLifecycleListener

internal class AttributionManager(
    private val metrixLifecycle: MetrixLifecycle,
    private val networkCourier: NetworkCourier,
    private val eventCourier: EventCourier,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val appLifecycleListener: MetrixAppLifecycleListener,
    metrixStorage: MetrixStorage,
) {

    /**
     * Stores whether attribution data is successfully retrieved from
     * [NetworkCourier.getAttributionInfo] or not.
     *
     * Initial value is `false`.
     */
    private val attributionRetrievedStorage =
        metrixStorage.storedBoolean("attribution_captured", false)
    /**
     * Persisted flag; once true, no further attribution request is made on later launches.
     */
    private var attributionRetrieved by attributionRetrievedStorage

    /**
     * Stores retrieved attribution data.
     * Initial value is an empty [AttributionData] object.
     */
    private val attributionDataStorage =
        metrixStorage.storedObject("attribution_data", AttributionData(), AttributionData::class.java)
    var attributionData by attributionDataStorage
        private set

    /**
     * Not persisted, so backoff restarts from the first step on each process start.
     */
    private var requestRetryCount = 0

    /**
     * If set, the receiver is called on the UI executor when attribution object is changed.
     *
     * The receiver of the listener will be called immediately if attribution
     * data is already received from [NetworkCourier.getAttributionInfo].
     *
     */
    private var attributionListener: OnAttributionChangeListener? = null

    /**
     * Is called whenever [AttributionData] has been retrieved.
     */
    private fun attributionInfoReceived(attributionData: AttributionData) {
        // A not-yet-attributed answer is neither stored nor marks completion; it schedules another
        // request instead.
        if (attributionData.attributionStatus == AttributionStatus.NOT_ATTRIBUTED_YET) {
            retryDataCapture()
        } else {
            attributionRetrieved = true
            this.attributionData = attributionData
        }
        // The listener is notified even when only a retry was scheduled, receiving the previously
        // stored data.
        callAttributionListener()
    }

    /**
     * Calls [OnAttributionChangeListener.onAttributionChanged] on the UI executor.
     */
    private fun callAttributionListener() {
        // The listener is captured before posting, so a later replacement does not affect this
        // pending call.
        val listener = attributionListener ?: return
        uiExecutor {
            listener.onAttributionChanged(attributionData)
        }
    }

    /**
     * Will try to extract the metrix attribution token from the deeplink uri and initiate a re-attribution.
     */
    private fun checkForReAttribution(uri: Uri?) {
        uri ?: return
        Mlog.trace(
            "Attribution",
            "Extracting metrix token and calling for re-attribution",
            "uri" to uri.toString()
        )
        // Query parameters cannot be read from an opaque uri such as mailto:, so those are
        // ignored.
        if (!uri.isOpaque) {
            uri.getQueryParameter("metrix_token").let { metrixToken ->
                if (metrixToken != null) {
                    eventCourier.callForReAttribution(metrixToken)
                    // Clear the flag, in order to get attribution all over again
                    attributionRetrieved = false
                }
            }
        }
    }

    /**
     * This method analyzes this [Activity]'s Intent
     * to find if it's a deeplink launch or not
     *
     * @param activity
     * @return Deeplink data, which may be null
     */
    private fun getActivityIntentData(activity: Activity): Uri? {
        val action = activity.intent.action
        // Only VIEW intents count as deeplink launches; any other action returns null.
        return if (action != null && action == Intent.ACTION_VIEW) {
            Mlog.debug(
                "Session",
                "activity launched by a deeplink",
                "action" to action,
                "data" to activity.intent.data.toString()
            )
            val uri = activity.intent.data
            if (uri == null) {
                Mlog.debug("Session", "deeplink intent data was null")
                null
            } else {
                uri
            }
        } else {
            Mlog.debug("Session", "activity launched normally")
            null
        }
    }

    private fun requestForAttributionInfo() {
        Mlog.debug(
            "Attribution",
            "Requesting for attribution info",
            "Retry count" to requestRetryCount
        )
        // Both a failure and a not-attributed answer end in retryDataCapture, so requests repeat
        // until attributed.
        networkCourier.getAttributionInfo().callBy(
            success = {
                Mlog.debug(
                    "Attribution",
                    "User attribution info retrieved",
                    "Attribution Info" to it
                )
                attributionInfoReceived(it)
            },
            failure = {
                Mlog.error(
                    "Attribution",
                    "Failed to retrieve attribution info. Scheduling a retry",
                    it,
                    "Retry count" to requestRetryCount
                )
                retryDataCapture()
            },
        )
    }

    private fun retryDataCapture() {
        // The counter is incremented before use, so the first retry uses attempt 1 with a base of
        // 10 seconds.
        cpuExecutor(ATTRIBUTION_REQUEST_BACKOFF_BASE.secondsExponentialBackoff(++requestRetryCount)) {
            requestForAttributionInfo()
        }
    }

    /**
     * Check whether attribution has already been captured or not.
     * If it has not and this is a fresh install, requests for attribution
     * information once a user id is available.
     *
     */
    fun checkAttributionState() {
        // If the attribution info haven't been retrieved yet, it means is either
        // a fresh installation and we haven't been notified, or it's the initial update after installation.
        if (!attributionRetrieved) {
            // Only a fresh installation requests for attribution info.
            if (applicationInfoHelper.isFreshInstall) {
                // Wait until there is a user id ready for uses.
                metrixLifecycle.waitForUserId {
                    requestForAttributionInfo()
                }
            } else {
                Mlog.debug("Attribution", "This is not considered as a fresh installation. No request for attribution will be made.")
            }
        }
    }

    fun doOnActivityCreated(activity: Activity) {
        getActivityIntentData(activity)?.let { uri ->
            Mlog.trace("Attribution", "Triggering re-attribution due to deeplink launch.", "uri" to uri.toString())
            checkForReAttribution(uri)
        }
    }

    /**
     * Passing null removes the listener; a non-null one is called immediately if data was already
     * retrieved.
     */
    fun setAttributionListenerCallback(listener: OnAttributionChangeListener?) {
        attributionListener = listener
        // If previously received attribution data is available,
        // the listener will be called just after being assigned; not when data is received.
        if (attributionRetrieved) callAttributionListener()
    }

    companion object {
        private const val ATTRIBUTION_REQUEST_BACKOFF_BASE = 10
    }
}
