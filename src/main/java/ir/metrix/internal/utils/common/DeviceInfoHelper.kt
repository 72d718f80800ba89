/*
 * Answers device, OS and screen questions from Build constants, the app's resources and the window
 * manager. Build values are read on every access, and the root check runs once per instance.
 * Orientation, density and screen size reflect the configuration at the moment of the call.
 */
package ir.metrix.internal.utils.common

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import java.io.File

/**
 * Facts about the device and its OS.
 */
class DeviceInfoHelper(private val context: Context) {

    val oSVersion: String get() = Build.VERSION.RELEASE

    val oSVersionCode: Int get() = Build.VERSION.SDK_INT

    val deviceModel: String? get() = Build.MODEL

    val deviceBrand: String? get() = Build.BRAND

    val deviceManufacturer: String? get() = Build.MANUFACTURER

    /**
     * The preferred ABI, the first of the supported ones.
     */
    val cpuAbiFromSupportedAbis: String? get() = Build.SUPPORTED_ABIS.firstOrNull()

    /**
     * True when an `su` binary is found in the usual places or the build is signed with test keys.
     */
    val isRooted: Boolean by lazy {
        // Computed once per instance by lazy. A file check that throws, for example on a denied
        // read, counts as not found instead of failing the whole check.
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { path ->
            try {
                File(path).exists()
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Any other orientation value, such as undefined, gives null.
     */
    val screenOrientation: String?
        get() = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> null
        }

    /**
     * Each bucket covers every dpi above the previous constant up to its own. So 240 dpi is hdpi,
     * 280 dpi is xhdpi, and anything above DENSITY_XXHIGH is xxxhdpi.
     */
    val screenDensity: String?
        get() = when (context.resources.displayMetrics.densityDpi) {
            in 0..DisplayMetrics.DENSITY_LOW -> "ldpi"
            in DisplayMetrics.DENSITY_LOW + 1..DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            in DisplayMetrics.DENSITY_MEDIUM + 1..DisplayMetrics.DENSITY_HIGH -> "hdpi"
            in DisplayMetrics.DENSITY_HIGH + 1..DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            in DisplayMetrics.DENSITY_XHIGH + 1..DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }

    /**
     * The full size of the default display in pixels.
     */
    @Suppress("DEPRECATION")
    fun getScreenSize(): Point {
        val size = Point()
        // as? gives null when the service is missing or of another type, and the size then comes
        // from the resources' display metrics.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager != null) {
            // getRealSize counts system decorations such as the navigation bar, while display
            // metrics can leave them out, so the two paths can report different sizes.
            windowManager.defaultDisplay.getRealSize(size)
        } else {
            val metrics = context.resources.displayMetrics
            size.set(metrics.widthPixels, metrics.heightPixels)
        }
        return size
    }

    private companion object {
        /**
         * Paths checked for an su binary; if any one of them exists, isRooted is true.
         */
        val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/.su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
        )
    }
}
