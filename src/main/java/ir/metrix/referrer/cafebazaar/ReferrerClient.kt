/*
 * Fetches install referrer details from the Bazaar store app and reports them to a
 * ReferrerListener. fetchReferrerData checks the installed store version, stores the listener,
 * then tries a service connection, falling back to a broadcast one. The communicator's callback
 * leads to connectionEstablished, which reads the referrer bundle, notifies the listener, consumes
 * the referrer and tears the connection down. clientState keeps attempts from overlapping and
 * gates reading of the bundle.
 */
package ir.metrix.referrer.cafebazaar

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.Time
import ir.metrix.internal.utils.common.seconds
import ir.metrix.referrer.DeviceStoreSourceType
import ir.metrix.referrer.ReferrerData
import ir.metrix.referrer.cafebazaar.communicators.ClientConnectionCommunicator
import ir.metrix.referrer.cafebazaar.communicators.broadcast.ClientReceiver
import ir.metrix.referrer.cafebazaar.communicators.broadcast.ClientReceiverCommunicator
import ir.metrix.referrer.cafebazaar.communicators.broadcast.ReferrerClientConnectionBroadcast
import ir.metrix.referrer.cafebazaar.communicators.service.ReferrerClientConnectionService
import java.util.concurrent.TimeUnit

internal class ReferrerClient(private val context: Context) {

    /**
     * Starts DISCONNECTED, is CONNECTING while attempts run, becomes CONNECTED only inside
     * connectionEstablished, then returns to DISCONNECTED.
     */
    private var clientState: ClientState = ClientState.DISCONNECTED
    /**
     * Set only after a service or broadcast attempt succeeds; together with CONNECTED it allows
     * the bundle to be read.
     */
    private var clientConnection: ClientConnectionCommunicator? = null
    private var referrerListener: ReferrerListener? = null

    fun fetchReferrerData(referrerListener: ReferrerListener) {
        // True only when the store package is found with a version code below 1700300; a failed
        // package lookup gives false, so the connection is still attempted.
        if (compatibleBazaarNotInstalled(context)) {
            referrerListener.onNotAvailable()
            return
        }
        // Kept so that asynchronous connection callbacks and the delayed retry can report back.
        this.referrerListener = referrerListener
        establishConnection()
    }

    private fun compatibleBazaarNotInstalled(context: Context): Boolean {
        getBazaarPackageInfo(context)?.let { pInfo ->
            if (getBazaarVersionCode(pInfo) < SUPPORTED_BAZAAR_CLIENT_VERSION) {
                return true
            }
        }
        return false
    }

    private fun getBazaarPackageInfo(context: Context): PackageInfo? {
        return try {
            context.packageManager.getPackageInfo(SERVICE_PACKAGE_NAME, 0)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * On API 28 and later, longVersionCode is used, which also carries the major version bits;
     * older releases use the int versionCode.
     */
    private fun getBazaarVersionCode(packageInfo: PackageInfo) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
        else packageInfo.versionCode.toLong()

    private fun establishConnection() {
        if (!getConnected()) {
            // A CONNECTING state means an attempt is already running, so a second one is not
            // started.
            when (clientState) {
                ClientState.CONNECTING -> return
                else -> scheduleConnection()
            }
        } else {
            connectionEstablished()
        }
    }

    private fun connectionEstablished() {
        clientState = ClientState.CONNECTED
        // Reading gives null unless the state is CONNECTED and a communicator is set; onAvailable
        // runs before the referrer is consumed.
        getReferrerDetails()?.apply {
            referrerListener?.onAvailable(this)
            consumeReferrer(this.installBeginTime)
        } ?: referrerListener?.onNotAvailable()
        // Runs whether or not data was found, so every delivered result closes its connection.
        endConnection()
    }

    private fun consumeReferrer(installBeginTime: Time?) {
        // Nothing is acknowledged when no install begin time is known.
        installBeginTime ?: return
        clientConnection?.consumeReferrer(installBeginTime)
    }

    private fun endConnection() {
        clientConnection?.let {
            // Broadcast communicators are unregistered from the shared receiver; service
            // communicators are stopped.
            when (it) {
                is ClientReceiverCommunicator -> ClientReceiver.removeObserver(it)
                is ReferrerClientConnectionService -> it.stopConnection()
            }
        }
        clientState = ClientState.DISCONNECTED
    }

    private fun getConnected() = clientState == ClientState.CONNECTED && clientConnection != null

    private fun getReferrerDetails(): ReferrerData? {
        return runIfConnected {
            generateReferrerData(clientConnection?.referrerBundle)
        }
    }

    private fun <T> runIfConnected(block: () -> T): T? {
        return if (getConnected()) {
            block()
        } else {
            Mlog.error("Referrer", "Cafebazaar", "Cafebazaar service was not connected on usage.")
            null
        }
    }

    private fun generateReferrerData(referrerDetailBundle: Bundle?): ReferrerData? {
        return referrerDetailBundle?.run {
            // A bundle without an install_referrer string gives null; missing timestamps read as 0
            // ms, since Bundle.getLong defaults to 0.
            val installReferrer = this.getString(KEY_INSTALL_REFERRER) ?: return null
            ReferrerData(
                true,
                DeviceStoreSourceType.CAFEBAZAAR.name,
                Time(this.getLong(KEY_INSTALL_BEGIN_TIMESTAMP), TimeUnit.MILLISECONDS),
                Time(this.getLong(KEY_REFERRER_CLICK_TIMESTAMP), TimeUnit.MILLISECONDS),
                installReferrer
            )
        }
    }

    // Connects to Bazaar through its service, falling back to broadcasts;
    // if both fail, tries once more after a delay.
    private fun scheduleConnection() {
        if (!tryToConnect()) {
            // The first failure stays silent; the retry runs on cpuExecutor after 3 seconds, and
            // only a failed retry reports onNotAvailable.
            cpuExecutor(seconds(3L)) {
                if (!tryToConnect()) {
                    referrerListener?.onNotAvailable()
                }
            }
        }
    }

    private fun tryToConnect(): Boolean {
        // Set before attempting, so an overlapping establishConnection call returns early.
        clientState = ClientState.CONNECTING
        // Short-circuit order tries the service first; the broadcast attempt runs only if the
        // service attempt fails.
        if (tryConnectingByService() || tryConnectingByBroadcast()) {
            return true
        }
        clientState = ClientState.DISCONNECTED
        return false
    }

    private fun tryConnectingByBroadcast(): Boolean {
        val connectionBroadcast = getBroadcastConnection()
        val broadcastConnectionCommunicator = connectionBroadcast as? ClientReceiverCommunicator ?: return false
        // Success here means only that the observer is registered; data arrives later through the
        // callback.
        ClientReceiver.addObserver(broadcastConnectionCommunicator)
        clientConnection = connectionBroadcast
        return true
    }

    private fun tryConnectingByService(): Boolean {
        val connectionService = getServiceConnection()
        val serviceConnectionCommunicator = connectionService as? ReferrerClientConnectionService ?: return false
        // The communicator is kept only when startConnection reports success.
        return if (serviceConnectionCommunicator.startConnection()) {
            clientConnection = serviceConnectionCommunicator
            true
        } else false
    }

    private fun getBroadcastConnection(): ClientConnectionCommunicator {
        // The lambda calls connectionEstablished; when it fires is decided by the communicator.
        return ReferrerClientConnectionBroadcast(context) {
            connectionEstablished()
        }
    }

    private fun getServiceConnection(): ClientConnectionCommunicator {
        return ReferrerClientConnectionService(context) {
            connectionEstablished()
        }
    }

    enum class ClientState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * Holds the store package name, the minimum version code and the keys read from the referrer
     * bundle.
     */
    private companion object {
        @Deprecated("Pls use BuildConfig after migrating to Gradle")
        internal const val SERVICE_PACKAGE_NAME = "com.farsitel.bazaar"

        @Deprecated("Pls use BuildConfig after migrating to Gradle")
        internal const val SUPPORTED_BAZAAR_CLIENT_VERSION = 1700300L

        @Deprecated("Pls use BuildConfig after migrating to Gradle")
        internal const val KEY_INSTALL_REFERRER = "install_referrer"

        @Deprecated("Pls use BuildConfig after migrating to Gradle")
        internal const val KEY_INSTALL_BEGIN_TIMESTAMP = "install_begin_timestamp_milliseconds"

        @Deprecated("Pls use BuildConfig after migrating to Gradle")
        internal const val KEY_REFERRER_CLICK_TIMESTAMP = "referrer_click_timestamp_milliseconds"
    }
}
