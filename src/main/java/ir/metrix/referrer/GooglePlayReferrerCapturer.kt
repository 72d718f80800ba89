/*
 * Captures the Google Play install referrer through the Install Referrer library, with bounded
 * retries. captureReferrerData opens a connection, and the listener callbacks do their work
 * through cpuExecutor: an OK response becomes ReferrerData, an unsupported feature is recorded as
 * a failure, and other outcomes go to onReferrerFetchRetry. That method schedules
 * captureReferrerData again after a delay while connectionRetryCount allows it, and otherwise
 * records a failure.
 */
package ir.metrix.referrer

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.Time
import ir.metrix.internal.utils.common.seconds
import ir.metrix.referrer.internal.ReferrerLifecycle
import java.util.concurrent.TimeUnit

internal class GooglePlayReferrerCapturer(
    private val referrerStore: ReferrerStore,
    referrerLifecycle: ReferrerLifecycle,
    context: Context,
) : ReferrerCapturer(referrerStore, referrerLifecycle) {
    override val deviceStoreSource = DeviceStoreSourceType.GOOGLE_PLAY

    private val referrerClient: InstallReferrerClient by lazy {
        InstallReferrerClient.newBuilder(context).build()
    }
    /**
     * Counts scheduled retries and is never reset, so the limit covers this object's whole
     * lifetime.
     */
    private var connectionRetryCount = 0

    /**
     * Play gives both timestamps in seconds, so they are wrapped as seconds-based Time values;
     * installReferrer fills the last field.
     */
    private fun onReferrerDataRetrieved(referrerDetails: ReferrerDetails) {
        val referrerData = ReferrerData(
            true,
            DeviceStoreSourceType.GOOGLE_PLAY.name,
            Time(referrerDetails.installBeginTimestampSeconds, TimeUnit.SECONDS),
            Time(referrerDetails.referrerClickTimestampSeconds, TimeUnit.SECONDS),
            referrerDetails.installReferrer
        )
        onReferrerFetchSuccess(referrerData)
    }

    private fun onReferrerFetchRetry() {
        val sourceType = DeviceStoreSourceType.GOOGLE_PLAY
        // Once any result is stored for this source, including a failure, later disconnects or
        // errors start no new attempt.
        if (referrerStore.referrerRetrieved(sourceType)) return
        Mlog.warn("Referrer", "Capturing referrer data of ${sourceType.name} failed. Scheduling a retry.")
        // A retry is scheduled when the count is 0 and again when it is 1, so there are at most
        // two retries (three attempts in all) before a count of 2 records a failure. The count
        // rises only when the delayed task runs.
        if (connectionRetryCount < 2) {
            cpuExecutor(REFERRER_CONNECTION_RETRY_DELAY) {
                connectionRetryCount++
                captureReferrerData()
            }
        } else onReferrerFetchFail()
    }

    override fun captureReferrerData() {
        Mlog.debug("Referrer", "Performing ${DeviceStoreSourceType.GOOGLE_PLAY} referrer data request")
        try {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerServiceDisconnected() {
                    cpuExecutor { onReferrerFetchRetry() }
                }

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    cpuExecutor {
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                // Connection established.
                                val referrerDetails = try {
                                    // Reading the details can throw RemoteException; that path
                                    // schedules a retry and yields null, so no success is
                                    // reported.
                                    referrerClient.installReferrer
                                } catch (e: RemoteException) {
                                    onReferrerFetchRetry()
                                    null
                                }
                                referrerDetails?.let { onReferrerDataRetrieved(it) }
                            }
                            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                // API not available on the current Play Store app.
                                onReferrerFetchFail()
                            }
                            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                // Connection couldn't be established.
                                onReferrerFetchRetry()
                            }
                            else -> {
                                // Any other setup result takes the bounded retry path.
                                onReferrerFetchRetry()
                            }
                        }
                        // Runs after every setup result has been handled, including the retry
                        // paths; a retry calls startConnection again.
                        referrerClient.endConnection()
                    }
                }
            })
        } catch (e: Exception) {
            // Errors thrown by startConnection itself count against the same retry limit.
            Mlog.error("Referrer", "Error establishing connection with ${DeviceStoreSourceType.GOOGLE_PLAY} referrer client.")
            onReferrerFetchRetry()
        }
    }

    private companion object {
        val REFERRER_CONNECTION_RETRY_DELAY = seconds(3)
    }
}
