/*
 * Reads the subscriber id, carrier name and SIM slot count from TelephonyManager and
 * SubscriptionManager. Each getter guards its own system call and turns any failure into null, so
 * callers never see an exception.
 */
package ir.metrix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

/**
 * SIM facts. Identifiers need READ_PHONE_STATE and, from Android 10, a privileged permission the
 * app cannot hold; they are null whenever the system refuses them.
 */
class SimInfoHelper(private val context: Context) {
    /**
     * Resolved once, on first use, from the application context; a missing service leaves it null,
     * and every read through it then gives null as well.
     */
    private val telephonyManager: TelephonyManager? by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private fun hasPhoneStatePermission() =
        PermissionChecker.hasPermission(context, PermissionChecker.READ_PHONE_STATE)

    @get:SuppressLint("MissingPermission", "HardwareIds")
    val subscriberId: String?
        get() = if (!hasPhoneStatePermission()) null else try {
            telephonyManager?.subscriberId
        } catch (e: Exception) {
            null
        }

    /**
     * The IMSI; the same identifier as [subscriberId] on a single-SIM device.
     */
    val imsi: String? get() = subscriberId

    val carrier: String?
        get() = try {
            // This one needs no permission; an empty operator name is turned into null.
            telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }

    /**
     * How many SIM subscriptions can be active at once (number of SIM slots in use).
     */
    @get:SuppressLint("MissingPermission")
    val activeSubscriptionInfoCountMax: Int?
        get() = if (!hasPhoneStatePermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) null else try {
            (context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager)
                ?.activeSubscriptionInfoCountMax
        } catch (e: Exception) {
            // SubscriptionManager and this count exist from API 22 (LOLLIPOP_MR1), so older
            // versions get null before the service is asked; a failing call also gives null.
            null
        }
}
