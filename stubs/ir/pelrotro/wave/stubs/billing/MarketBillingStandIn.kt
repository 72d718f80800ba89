/*
 * Stand-in for a market's in-app billing service (the Myket service IabHelper binds with
 * IabHelper.MYKET_BIND_ACTION / MYKET_PACKAGE; the same version 3 interface Cafe Bazaar offers), which
 * does not exist on this machine. It answers the four calls IabHelper makes over the binder:
 * billing is supported for "inapp" items, nothing is owned, and a purchase is never made (this
 * stand-in takes no payment). Only a test's own call to addOwnedPurchase puts a purchase in the
 * owned list; the app still verifies its signature against the market's public key as before.
 *
 * The tests' Host.start() makes bindService reach it under Robolectric, as the installed market would:
 *   shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
 *       Intent(IabHelper.MYKET_BIND_ACTION).setPackage(IabHelper.MYKET_PACKAGE),
 *       ComponentName(IabHelper.MYKET_PACKAGE, "BillingService"), MarketBillingStandIn())
 */
package ir.pelrotro.wave.stubs.billing

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import ir.pelrotro.wave.pay_util.IabHelper
import org.json.JSONObject

class MarketBillingStandIn : Binder() {

    private class Owned(val data: String, val signature: String) {
        val sku: String = JSONObject(data).optString("productId")
        val token: String = JSONObject(data).let { it.optString("token", it.optString("purchaseToken")) }
    }

    private val owned = mutableListOf<Owned>()

    /** The SKUs the app asked to buy, in order (none of them was paid). */
    val buyRequests = mutableListOf<String>()

    /** For a test only: puts a purchase (its purchase-data JSON and signature) in the owned list. */
    @Synchronized
    fun addOwnedPurchase(purchaseData: String, signature: String) {
        owned += Owned(purchaseData, signature)
    }

    @Synchronized
    fun ownedSkus(): List<String> = owned.map { it.sku }

    @Synchronized
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == INTERFACE_TRANSACTION) {
            reply?.writeString(DESCRIPTOR)
            return true
        }
        data.enforceInterface(DESCRIPTOR)
        val apiVersion = data.readInt()
        val packageName = data.readString()
        when (code) {
            TRANSACTION_IS_BILLING_SUPPORTED -> {
                val type = data.readString()
                reply?.writeNoException()
                reply?.writeInt(
                    if (apiVersion == 3 && type == IabHelper.ITEM_TYPE_INAPP && !packageName.isNullOrEmpty())
                        IabHelper.BILLING_RESPONSE_RESULT_OK
                    else IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                )
            }
            TRANSACTION_GET_BUY_INTENT -> {
                val sku = data.readString().orEmpty()
                data.readString() // type
                data.readString() // developer payload
                buyRequests += sku
                // No purchase screen and no payment here: the item stays unbought.
                val result = if (owned.any { it.sku == sku }) IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
                else IabHelper.BILLING_RESPONSE_RESULT_ERROR
                // The bundle never holds a BUY_INTENT, unlike the market service, which returns
                // one with RESPONSE_CODE OK when the item can be bought.
                writeBundle(reply, Bundle().apply { putInt(IabHelper.RESPONSE_CODE, result) })
            }
            TRANSACTION_GET_PURCHASES -> {
                // The type and continuation token are ignored here: every owned item comes back in
                // one page whatever type is asked, and no INAPP_CONTINUATION_TOKEN is set, while
                // the market service lists only items of the asked type.
                data.readString() // type
                data.readString() // continuation token
                writeBundle(reply, Bundle().apply {
                    putInt(IabHelper.RESPONSE_CODE, IabHelper.BILLING_RESPONSE_RESULT_OK)
                    putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned.map { it.sku }))
                    putStringArrayList(IabHelper.RESPONSE_INAPP_PURCHASE_DATA_LIST, ArrayList(owned.map { it.data }))
                    putStringArrayList(IabHelper.RESPONSE_INAPP_SIGNATURE_LIST, ArrayList(owned.map { it.signature }))
                })
            }
            TRANSACTION_CONSUME_PURCHASE -> {
                val token = data.readString()
                val item = owned.firstOrNull { it.token.isNotEmpty() && it.token == token }
                if (item != null) owned -= item
                reply?.writeNoException()
                reply?.writeInt(if (item != null) IabHelper.BILLING_RESPONSE_RESULT_OK else IabHelper.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED)
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        return true
    }

    private fun writeBundle(reply: Parcel?, bundle: Bundle) {
        reply ?: return
        reply.writeNoException()
        reply.writeInt(1)
        bundle.writeToParcel(reply, 0)
    }

    companion object {
        /** The interface IabHelper writes as its token. */
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        private const val TRANSACTION_IS_BILLING_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION
        private const val TRANSACTION_GET_BUY_INTENT = IBinder.FIRST_CALL_TRANSACTION + 2
        private const val TRANSACTION_GET_PURCHASES = IBinder.FIRST_CALL_TRANSACTION + 3
        private const val TRANSACTION_CONSUME_PURCHASE = IBinder.FIRST_CALL_TRANSACTION + 4
    }
}
