/*
 * Gets the referrer from the store app's bound service with raw binder transactions.
 * startConnection binds, and onServiceConnected stores the binder and posts onConnected.
 * referrerBundle and consumeReferrer each make one blocking call through transact. Before binding,
 * and after stopConnection or a disconnect, there is no binder, so they return null or do nothing.
 */
package ir.metrix.referrer.cafebazaar.communicators.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.Time
import ir.metrix.referrer.cafebazaar.communicators.ClientConnectionCommunicator

/**
 * Talks to Bazaar's referrer provider service over its binder interface
 * (`getReferrer(packageName): Bundle`, `consumeReferrer(packageName, installTimeMillis)`).
 * [onConnected] is called on the CPU executor once the service is bound.
 */
internal class ReferrerClientConnectionService(
    private val context: Context,
    private val onConnected: () -> Unit
) : ClientConnectionCommunicator, ServiceConnection {

    /**
     * Volatile, because it is set by the connection callbacks and read on the caller's thread.
     */
    @Volatile
    private var binder: IBinder? = null

    override val referrerBundle: Bundle?
        get() {
            val service = binder ?: return null
            // Standard AIDL reply layout for a nullable Bundle: a non-zero int flag followed by
            // the Bundle's contents. A zero flag means no referrer.
            return transact(service, TRANSACTION_GET_REFERRER, { writeString(context.packageName) }) { reply ->
                if (reply.readInt() != 0) Bundle.CREATOR.createFromParcel(reply) else null
            }
        }

    override fun consumeReferrer(installBeginTime: Time) {
        val service = binder ?: return
        transact(service, TRANSACTION_CONSUME_REFERRER, {
            writeString(context.packageName)
            writeLong(installBeginTime.toMillis())
        }) { }
    }

    /**
     * False when Bazaar has no such service or refuses the binding.
     */
    fun startConnection(): Boolean {
        val intent = Intent(SERVICE_ACTION).setComponent(ComponentName(BAZAAR_PACKAGE_NAME, SERVICE_CLASS_NAME))
        return try {
            val resolved = context.packageManager.queryIntentServices(intent, 0)
            // Checks that the service exists before binding; returns false when nothing in the
            // store app's package matches the intent.
            if (resolved.none { it.serviceInfo?.packageName == BAZAAR_PACKAGE_NAME }) return false
            // True only means binding has started; the binder arrives later in onServiceConnected.
            context.bindService(intent, this, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Mlog.warn("Referrer", "Binding the Bazaar referrer service failed", e)
            false
        }
    }

    fun stopConnection() {
        // Cleared first, so reads made from now on see no binder. unbindService throws
        // IllegalArgumentException when nothing is bound, and that exception is ignored below.
        binder = null
        try {
            context.unbindService(this)
        } catch (e: IllegalArgumentException) {
            // Not bound any more.
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        binder = service
        cpuExecutor { onConnected() }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // The system may reconnect later, and onServiceConnected would then post onConnected
        // again.
        binder = null
    }

    private fun <T> transact(service: IBinder, code: Int, write: Parcel.() -> Unit, read: (Parcel) -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            // The interface token must come first, because the service's stub checks it before
            // reading any arguments.
            data.writeInterfaceToken(INTERFACE_DESCRIPTOR)
            data.write()
            // Flags of 0 make a blocking two-way call. readException then rethrows any failure
            // reported by the remote side.
            service.transact(code, data, reply, 0)
            reply.readException()
            return read(reply)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    private companion object {
        const val BAZAAR_PACKAGE_NAME = "com.farsitel.bazaar"
        const val SERVICE_ACTION = "com.cafebazaar.referrer.BIND"
        const val SERVICE_CLASS_NAME = "com.farsitel.bazaar.referrerprovider.ReferrerProviderService"
        const val INTERFACE_DESCRIPTOR = "com.farsitel.bazaar.referrerprovider.ReferrerProviderService"
        /**
         * Codes follow the order of the interface's methods: getReferrer is the first call
         * transaction and consumeReferrer the next.
         */
        const val TRANSACTION_GET_REFERRER = IBinder.FIRST_CALL_TRANSACTION
        const val TRANSACTION_CONSUME_REFERRER = IBinder.FIRST_CALL_TRANSACTION + 1
    }
}
