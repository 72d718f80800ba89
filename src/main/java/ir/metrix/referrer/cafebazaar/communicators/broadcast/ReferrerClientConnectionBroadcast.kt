/*
 * Gets the referrer from the store app by broadcast. The constructor registers ClientReceiver for
 * the reply action, posts the request and schedules a timeout. Whichever of the reply or the
 * timeout runs first calls onConnected through finish. The caller must add this object as a
 * ClientReceiver observer to see the reply.
 */
package ir.metrix.referrer.cafebazaar.communicators.broadcast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.utils.common.Time
import ir.metrix.internal.utils.common.seconds
import ir.metrix.referrer.cafebazaar.communicators.ClientConnectionCommunicator
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Talks to Bazaar by broadcasts, for Bazaar versions without the referrer service: asks for the
 * referrer with a "get" broadcast and reads Bazaar's reply. [onConnected] is called once, on the
 * CPU executor, when the reply arrives or when none came within the timeout (then
 * [referrerBundle] is null).
 */
internal class ReferrerClientConnectionBroadcast(
    private val context: Context,
    private val onConnected: () -> Unit
) : ClientConnectionCommunicator, ClientReceiverCommunicator {

    /**
     * Volatile, because it is written on the thread that delivers the broadcast and read from the
     * CPU executor.
     */
    @Volatile
    private var response: Bundle? = null
    private val finished = AtomicBoolean(false)

    init {
        ClientReceiver.register(context, ACTION_REFERRER_GET)
        // Posted, so the request leaves after the caller has registered this observer.
        cpuExecutor { sendRequest(ACTION_REFERRER_GET) }
        cpuExecutor(RESPONSE_TIMEOUT) { finish() }
    }

    /**
     * An empty bundle counts as no referrer, so a reply that lacks the response extra also reads
     * as null.
     */
    override val referrerBundle: Bundle?
        get() = response?.takeUnless { it.isEmpty }

    override fun consumeReferrer(installBeginTime: Time) {
        sendRequest(ACTION_REFERRER_CONSUME) { putExtra(KEY_INSTALL_TIME, installBeginTime.toMillis()) }
    }

    override fun onNewBroadcastReceived(intent: Intent) {
        // ClientReceiver passes every broadcast to every observer; only the get reply matters
        // here.
        if (intent.action != ACTION_REFERRER_GET) return
        response = intent.getBundleExtra(KEY_RESPONSE) ?: Bundle()
        cpuExecutor { finish() }
    }

    private fun finish() {
        // compareAndSet lets exactly one of the reply and the timeout call onConnected. A reply
        // arriving after 5 s still sets response, but onConnected is not called again.
        if (finished.compareAndSet(false, true)) onConnected()
    }

    private fun sendRequest(action: String, extras: Intent.() -> Unit = {}) {
        val intent = Intent(action)
            .setPackage(BAZAAR_PACKAGE_NAME)
            .putExtra(KEY_PACKAGE_NAME, context.packageName)
        intent.extras()
        context.sendBroadcast(intent)
    }

    private companion object {
        const val BAZAAR_PACKAGE_NAME = "com.farsitel.bazaar"
        const val ACTION_REFERRER_GET = "com.farsitel.bazaar.referrer.get"
        const val ACTION_REFERRER_CONSUME = "com.farsitel.bazaar.referrer.consume"
        const val KEY_PACKAGE_NAME = "packageName"
        const val KEY_INSTALL_TIME = "installTime"
        const val KEY_RESPONSE = "response"
        val RESPONSE_TIMEOUT: Time = seconds(5L)
    }
}
