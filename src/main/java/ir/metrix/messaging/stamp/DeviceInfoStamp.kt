/*
 * Gathers OS, hardware, screen and advertising-identifier details into one map stamp, computed
 * once and cached by OneTimeComputedStamp. Each computation fetches the MetrixComponent and reads
 * from four of its parts: the device info provider, device info helper, device ID helper and user
 * configuration. The IMEI, Android ID and MAC address values are produced through
 * userConfiguration.ifDeviceIdCollectionEnabled, while the advertising IDs are read directly.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

internal object DeviceInfoStamp : OneTimeComputedStamp() {
    /**
     * Fixed value for the os key, separate from the named and numeric OS versions.
     */
    private const val ANDROID = "android"
    override val type = ParcelStampType.DEVICE_INFO_STAMP
    private lateinit var metrix: MetrixComponent

    override fun collectStampData(): Map<String, Any?> {
        metrix = MetrixInternals.getComponent(MetrixComponent::class.java)
                ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        val deviceInfoProvider = metrix.deviceInfoProvider()
        val deviceInfoHelper = metrix.deviceInfoHelper()
        // Supplies every advertising identifier. getGoogleAdvertisingInfo is called once for the
        // ad ID and again for the limit flag, and each call has a safe call, so a null result
        // gives null for that key.
        val deviceIdHelper = metrix.deviceIdHelper()
        val userConfiguration = metrix.userConfiguration()

        // screen is nested as its own map through screenInfo.toMap(), so it is written as a JSON
        // object inside the stamp.
        return mapOf(

                "os" to ANDROID,
                "osVersionName" to deviceInfoHelper.oSVersion,
                "osVersion" to deviceInfoHelper.oSVersionCode,

                "deviceLang" to deviceInfoProvider.deviceLanguage,
                "imei" to userConfiguration.ifDeviceIdCollectionEnabled {
                    deviceInfoProvider.getIMEI()
                },
                // Advertising Ids
                "androidId" to userConfiguration.ifDeviceIdCollectionEnabled {
                    deviceIdHelper.androidId
                },
                "androidAdId" to deviceIdHelper.getGoogleAdvertisingInfo()?.advertisingId,
                // LimitAdTrackingEnabled is a field in GoogleAdvertisingInfo class,
                // but we want it to be in the same level as the advertising id
                "limitAdEnabled" to deviceIdHelper.getGoogleAdvertisingInfo()?.isLimitAdTrackingEnabled,
                "oaid" to deviceIdHelper.oaidInfo.oaid,
                "limitedOaid" to deviceIdHelper.oaidInfo.isLimitedOaidTracking,
                "facebookAttributionId" to deviceIdHelper.facebookAttributionId,
                "amazonAdvertisingId" to deviceIdHelper.amazonFireAdvertisingId,
                "amazonLimit" to deviceIdHelper.amazonFireLimitAdTracking,

                "model" to deviceInfoHelper.deviceModel,
                "brand" to deviceInfoHelper.deviceBrand,
                "manufacturer" to deviceInfoHelper.deviceManufacturer,
                "board" to deviceInfoProvider.deviceBoard,
                "product" to deviceInfoProvider.deviceProduct,
                "designName" to deviceInfoProvider.deviceDesignName,
                "displayName" to deviceInfoProvider.deviceDisplayName,
                "bootloaderVersion" to deviceInfoProvider.deviceBootloaderVersion,

                "cpuAbi" to deviceInfoHelper.cpuAbiFromSupportedAbis,
                "macAddress" to userConfiguration.ifDeviceIdCollectionEnabled {
                    // Passes through the same device-ID collection setting as the IMEI and Android
                    // ID.
                    deviceInfoProvider.macAddress
                },
                "rooted" to deviceInfoHelper.isRooted,

                "screen" to deviceInfoProvider.screenInfo.toMap()
        )
    }
}
