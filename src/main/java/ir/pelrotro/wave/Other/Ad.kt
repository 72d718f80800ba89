/*
 * Shows a non-cancelable upgrade dialog that can offer a rewarded video ad and routes the ad
 * result back to the caller. The negative button calls _Show, which stores the caller's callback
 * and context in file-level fields and registers one shared Adivery listener on first use. _Show
 * displays the ad only if it is already loaded. The listener later hands the reward result to the
 * stored callback once and then clears it.
 */
package ir.pelrotro.wave.Other

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.R

fun showAd(context: Context, showReward: Boolean = true, onRewarded: (isRewarded: Boolean) -> Unit, onClose: () -> Unit) {
    // autoDismiss(false) keeps the dialog open on button presses, so each handler dismisses it
    // itself; only the neutral button and a completed reward close it.
    MaterialDialog.Builder(context)
        .title("ارتقای حساب کاربری")
        .content(
            "شما در حال استفاده از طرح رایگان هستید. در طرح رایگان یه سری محدودیت ها دارید مثلاتعداد فاکتورها یا اینکه نمی تونید لوگو واسه فاکتوراتون بزارید. اگه میخواید بدونید با ارتقای حساب کاربریتون به چه امکاناتی دست پیدا می کنید برروی ؛ارتقا؛ کلیک کنید." +
                    if (showReward) "\n\nدر صورت تمایل می توانید با مشاهده ویدیو تبلیغاتی این اقدام را انجام دهید." else ""
        )
        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
        .neutralText("بازگشت")
        .onNeutral { dialog, _ ->
            dialog.dismiss()
            onClose()
        }
        .negativeText(if (showReward) "\uD83C\uDFA5 مشاهده تبلیغ" else "")
        .onNegative { dialog, _ ->
            if (showReward) _Show(context) {
                if (it) {
                    Toast.makeText(
                        context,
                        "قفل باز شد \uD83D\uDD13",
                        Toast.LENGTH_SHORT
                    ).show()
                    onRewarded(true)
                    dialog.dismiss()
                } else
                    Toast.makeText(
                        context,
                        "تبلیغ رو کامل مشاهده کنید.",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
        .autoDismiss(false)
        .cancelable(false)
        .canceledOnTouchOutside(false)
        .show().window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
}

private fun _Show(context: Context, onRewardedAdClosed: (isRewarded: Boolean) -> Unit) {
    val globalPlacementId = context.getString(R.string.adivery_Rewarded_ad)
    // The ad is shown only if it is already loaded. Otherwise nothing appears, yet the callback
    // below is still stored.
    pendingRewardCallback = onRewardedAdClosed
    // The application context is stored, rather than the dialog's context, for the listener's
    // toasts.
    adAppContext = context.applicationContext
    // A single listener is registered once and serves the latest callback.
    if (!adListenerAdded) {
        // The flag keeps repeated calls from adding the same listener more than once.
        Adivery.addGlobalListener(adListener)
        adListenerAdded = true
    }
    if (Adivery.isLoaded(globalPlacementId))
        Adivery.showAd(globalPlacementId)
}

private var pendingRewardCallback: ((isRewarded: Boolean) -> Unit)? = null
private var adAppContext: Context? = null
private var adListenerAdded = false

private val adListener = object : AdiveryListener {
        override fun onRewardedAdLoaded(placementId: String) {

        }

        override fun onRewardedAdClosed(placementId: String, isRewarded: Boolean) {
            val callback = pendingRewardCallback
            // Clearing the field before invoking means a second close event for the same request
            // reaches no callback.
            pendingRewardCallback = null
            callback?.invoke(isRewarded)
            Log.d("adivery", "$placementId isRewarded>> $isRewarded")
        }

        override fun log(placementId: String, log: String) {
            Log.d("adivery", "$placementId log>> ${log}")
            val context = adAppContext
            // Any SDK log containing "Network error" shows a toast, but only after _Show has
            // stored a context.
            if (context != null && log.contains("Network error"))
                Toast.makeText(
                    context,
                    "اتصال به سرور تبلیغات ادیوری ممکن نبود از قطع بودن vpn مطمئن شوید",
                    Toast.LENGTH_SHORT
                )
                    .show()
        }

}
