/*
 * Wraps a raw binder and makes two synchronous transactions on it, each writing the interface
 * token, then reading back any remote exception, then one reply value.
 */
package ir.metrix.internal.utils

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

@Suppress("BlockingMethodInNonBlockingContext")
internal class AdIdInterface(private val AdInfoIBinder: IBinder) : IInterface {

    companion object {
        private const val INTERFACE_TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
        private const val AD_ID_TRANSACTION_CODE = 1
        private const val AD_TRACKING_TRANSACTION_CODE = 2
    }

    override fun asBinder(): IBinder = AdInfoIBinder

    fun getAdId(): String {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(INTERFACE_TOKEN)
            AdInfoIBinder.transact(AD_ID_TRANSACTION_CODE, data, reply, 0)
            // Rethrows an exception sent back by the remote side before the reply value is read.
            reply.readException()
            // A null reply string becomes the text "null" through toString.
            reply.readString().toString()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    fun isAdIdTrackingEnabled(): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(INTERFACE_TOKEN)
            data.writeInt(1)
            AdInfoIBinder.transact(AD_TRACKING_TRANSACTION_CODE, data, reply, 0)
            reply.readException()
            // Any nonzero reply int maps to true, and zero maps to false.
            0 != reply.readInt()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

}
