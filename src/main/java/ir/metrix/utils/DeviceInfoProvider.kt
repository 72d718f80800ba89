/*
 * Collects device facts for the device-info stamp: the locale language and Build fields, read on
 * each access; the IMEI, behind a permission and version check; the wlan0 MAC address from the
 * network interfaces; and the screen values. The screen values come from DeviceInfoHelper and the
 * display metrics, are combined into ScreenInfo, and toMap turns them into stamp keys.
 */
package ir.metrix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import ir.metrix.internal.utils.common.DeviceInfoHelper
import java.net.NetworkInterface
import java.util.Locale

/**
 * Device facts sent in the device info stamp, besides those of [DeviceInfoHelper].
 */
class DeviceInfoProvider(
    private val context: Context,
    private val deviceInfoHelper: DeviceInfoHelper
) {
    /**
     * The lower-case ISO language code of the default locale, such as "en", as it is at the moment
     * of reading.
     */
    val deviceLanguage: String get() = Locale.getDefault().language

    val deviceBoard: String? get() = Build.BOARD

    val deviceProduct: String? get() = Build.PRODUCT

    val deviceDesignName: String? get() = Build.DEVICE

    val deviceDisplayName: String? get() = Build.DISPLAY

    val deviceBootloaderVersion: String? get() = Build.BOOTLOADER

    /**
     * The IMEI, or null without READ_PHONE_STATE and on Android 10 and later, where apps may not
     * read it.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(): String? {
        // The permission is checked before the version, so both refusals return null without
        // touching TelephonyManager.
        if (!PermissionChecker.hasPermission(context, PermissionChecker.READ_PHONE_STATE)) return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return null
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // imei (the default slot) exists from API 26; below that, deviceId is the call used.
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephonyManager?.imei else telephonyManager?.deviceId
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The hardware address of the wlan0 interface, when the system still exposes it.
     */
    val macAddress: String?
        get() = try {
            // Each byte becomes two lower-case hex digits joined by colons, e.g. bytes 0x0A and
            // 0xFF give "0a:ff". A missing interface or a null address yields null, and takeIf
            // turns the empty join of an empty array into null too.
            NetworkInterface.getNetworkInterfaces()?.toList()
                ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
                ?.hardwareAddress
                ?.joinToString(":") { "%02x".format(it) }
                ?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }

    val screenInfo: ScreenInfo
        get() {
            // Width and height come from the helper's screen size, while densityDpi is read from
            // the resources' display metrics.
            val size = deviceInfoHelper.getScreenSize()
            val metrics = context.resources.displayMetrics
            return ScreenInfo(
                width = size.x,
                height = size.y,
                densityDpi = metrics.densityDpi,
                density = deviceInfoHelper.screenDensity,
                orientation = deviceInfoHelper.screenOrientation
            )
        }
}

data class ScreenInfo(
    val width: Int,
    val height: Int,
    val densityDpi: Int,
    val density: String?,
    val orientation: String?
) {
    /**
     * densityDpi goes out under "dpi"; a null density or orientation stays in the map as a null
     * entry.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "width" to width,
        "height" to height,
        "dpi" to densityDpi,
        "density" to density,
        "orientation" to orientation
    )
}
