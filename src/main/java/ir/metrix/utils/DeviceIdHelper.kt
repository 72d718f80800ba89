/*
 * Gathers device and advertising identifiers: Google advertising info from the injected provider,
 * and the Amazon advertising ID and ad-tracking flag from secure settings, read only on Amazon
 * devices. It also reads the Android ID, the attribution ID from Facebook's content provider and
 * the OAID from the injected client. Most values are read afresh on each call. The Google info is
 * computed once, and the OAID is held in oaidInfo.
 */
package ir.metrix.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import ir.metrix.internal.utils.common.AdvertisingInfo
import ir.metrix.internal.utils.common.AdvertisingInfoProvider
import ir.metrix.internal.utils.common.toLowerCase
import ir.metrix.utils.oaid.OpenDeviceIdentifierClient

/**
 * Class that helps collecting the amazon fire advertising ID and Google Advertising ID.
 */
internal class DeviceIdHelper(
    private val context: Context,
    private val openDeviceIdentifierClient: OpenDeviceIdentifierClient,
    advertisingInfoProvider: AdvertisingInfoProvider
) {

    /**
     * lazy runs the provider once; its result, null included, is returned on every later access.
     */
    val googleAdvertisingInfo: AdvertisingInfo? by lazy {
        advertisingInfoProvider.advertisingInfo
    }

    var oaidInfo = OaidInfo()
        private set

    fun getAmazonFireAdvertisingId(): String? {
        return if (Build.MANUFACTURER == "Amazon") {
            return Settings.Secure.getString(context.contentResolver, "advertising_id")
                    .toLowerCase()
        } else null
    }

    fun getAmazonFireLimitAdTracking(): Int? {
        return if (Build.MANUFACTURER == "Amazon") {
            // Returns 2 when the setting is absent.
            Settings.Secure.getInt(context.contentResolver, "limit_ad_tracking", 2)
        } else null
    }

    fun getAndroidId(): String? {
        return Settings.Secure.getString(context.contentResolver, "android_id").toLowerCase()
    }

    /**
     *  returns Facebook's attribution ID if Facebook's app is installed on the device.
     */
    fun getFacebookAttributionId(): String? {
        // If the provider is missing, query returns null, and any exception while reading also
        // yields null.
        return try {
            val cursor = context.contentResolver
                .query(
                    Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"),
                    arrayOf("aid"), null, null, null
                )
                ?: return null
            if (cursor.moveToFirst()) {
                val result = cursor.getString(cursor.getColumnIndex("aid"))
                cursor.close()
                result.toLowerCase()
            } else {
                cursor.close()
                null
            }
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Collects the Open Advertising Id if it is not available yet.
     */
    fun getOaidInfo() {
        // While notAvailable() holds, each call asks the client again; afterwards the stored info
        // is kept.
        if (oaidInfo.notAvailable()) {
            oaidInfo = openDeviceIdentifierClient.oaidInfo
        }
    }

}
