/*
 * Supplies device facts for reports: memory figures read once from the system activity service and
 * then cached, an emulator check, and the screen size as text.
 */
package ir.metrix.internal.sentry

import android.app.ActivityManager
import android.content.Context
import ir.metrix.internal.utils.EmulatorDetector
import ir.metrix.internal.utils.common.DeviceInfoHelper

class ReportDataProvider(private val context: Context, private val deviceInfoHelper: DeviceInfoHelper) {
    private val activityManager by lazy {
        context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    }

    /**
     * Lazy, so memory is queried once on first use; later calls return the same total, free and
     * low-memory values, or null for all three if the query threw.
     */
    private val deviceMemoryInfoModel: MemoryInfo? by lazy { getDeviceMemoryInfo() }

    private fun getDeviceMemoryInfo(): MemoryInfo? {
        return try {
            val memInfo = ActivityManager.MemoryInfo()
            // If the service is missing, this call is skipped and the fields keep their defaults
            // of zero and false.
            activityManager?.getMemoryInfo(memInfo)
            MemoryInfo(memInfo.totalMem, memInfo.availMem, memInfo.lowMemory)
        } catch (e: Exception) {
            null
        }
    }

    fun getDeviceTotalMemory(): Long? {
        return deviceMemoryInfoModel?.total
    }

    fun getDeviceFreeMemory(): Long? {
        return deviceMemoryInfoModel?.free
    }

    fun isDeviceLowOnMemory(): Boolean? {
        return deviceMemoryInfoModel?.lowMemory
    }

    fun isEmulator(): Boolean {
        return EmulatorDetector.detectEmulator()
    }

    fun getScreenResolution(): String {
        // Joins x and y with an asterisk, so x 1080 and y 2400 give "1080*2400".
        val deviceScreenSize = deviceInfoHelper.getScreenSize()
        return "${deviceScreenSize.x}*${deviceScreenSize.y}"
    }

}
