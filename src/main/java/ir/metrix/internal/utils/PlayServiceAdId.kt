/*
 * Fetches the advertising id and a tracking flag by binding to a Play services component and
 * calling it through AdIdConnection and AdIdInterface, falling back to an empty AdvertisingInfo on
 * any failure.
 */
package ir.metrix.internal.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.AdvertisingInfo

/**
 * Gets the advertising id by binding to the Google Play services advertising id service.
 */
internal class PlayServiceAdId(private val context: Context) {

    companion object {
        private const val GP_PACKAGE = "com.android.vending"
        private const val GMS_PACKAGE = "com.google.android.gms"
        private const val GMS_ACTION = "com.google.android.gms.ads.identifier.service.START"
    }

    fun fetchAdvertisingId(): AdvertisingInfo {
        // Service connection callbacks arrive on the main thread, so waiting for the binder there
        // would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("fetchAdvertisingId" + " Cannot be called from the main thread")
        }
        try {
            // Only checks that the store package is installed; its info is unused.
            context.packageManager.getPackageInfo(GP_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Mlog.warn("Utils", "google play is not installed, package 'com.android.vending' not found", e)
            return AdvertisingInfo()
        }

        val connection = AdIdConnection()
        val intent = Intent(GMS_ACTION).setPackage(GMS_PACKAGE)
        try {
            // When binding fails, no binder is awaited and the empty result is returned after
            // unbinding.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                val adInterface = AdIdInterface(connection.getBinder())
                val adId = adInterface.getAdId()
                val limitedTracking = adInterface.isAdIdTrackingEnabled()
                return AdvertisingInfo(adId, limitedTracking)
            }
        } catch (e: Exception) {
            Mlog.error("Utils", e)
        } finally {
            // Runs on every exit of the try, including success and a failed bind.
            context.unbindService(connection)
        }

        return AdvertisingInfo()
    }
}
