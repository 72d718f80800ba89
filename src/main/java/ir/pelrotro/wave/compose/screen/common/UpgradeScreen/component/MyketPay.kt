package ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component

import android.app.Activity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.pay_util.IabHelper
import ir.pelrotro.wave.pay_util.Purchase

/**
 * In-app billing through the Myket market, whose billing service IabHelper binds. The market's
 * public key is read from the string resource "myket_public_key"; without it no purchase data
 * verifies, so nothing can be consumed or granted through this path.
 */
class MyketPay(private val activity: Activity?) {

    /**
     * Null before setupBilling, after dispose and after a failed setup. consumePurchase then does
     * nothing and its listener is never called.
     */
    private var helper: IabHelper? = null

    /**
     * Binds to Myket's billing service. A missing activity or a failed setup (Myket absent, billing
     * unsupported) reports a string resource id through onError and leaves no helper behind.
     */
    fun setupBilling(onError: (Int) -> Unit) {
        val act = activity ?: run {
            onError(R.string.no_payment_result)
            return
        }
        // The key is looked up by name, so a build without the resource still compiles.
        // getIdentifier returns 0 in that case, and an empty key is used instead of throwing.
        val keyId = act.resources.getIdentifier("myket_public_key", "string", act.packageName)
        val publicKey = if (keyId != 0) act.getString(keyId) else ""
        val iab = IabHelper(act, publicKey, IabHelper.MYKET_PACKAGE, IabHelper.MYKET_BIND_ACTION)
        // The helper is stored before startSetup so that dispose, called from the failure
        // callback, can unbind it.
        helper = iab
        iab.startSetup { result ->
            if (result.isFailure) {
                dispose()
                onError(R.string.no_payment_result)
            }
        }
    }

    /** Consumes a purchase the server has registered, so the same item can be bought again. */
    fun consumePurchase(purchase: Purchase, listener: IabHelper.OnConsumeFinishedListener) {
        // Without a set-up helper nothing is consumed and the listener never runs.
        helper?.consumeAsync(purchase, listener)
    }

    /** Unbinds from the billing service; setupBilling must run again before the next use. */
    fun dispose() {
        helper?.dispose()
        helper = null
    }
}
