/*
 * Reads the OAID by reflection. It loads the client class by name, calls its static
 * getAdvertisingIdInfo with the context, and copies the id and the limit-tracking flag from the
 * returned object into OaidInfo. Any failure gives an empty OaidInfo.
 */
package ir.metrix.utils.oaid

import android.content.Context
import ir.metrix.internal.log.Mlog
import ir.metrix.utils.OaidInfo

/**
 * Reads the Open Anonymous Device Identifier through Huawei's ads identifier library
 * (`com.huawei.hms.ads.identifier.AdvertisingIdClient`) when the app bundles it. The library is
 * looked up at run time, so without it the info is simply empty.
 */
internal class OpenDeviceIdentifierClient(private val context: Context) {

    /**
     * Blocks while the library talks to HMS Core; call it off the main thread.
     */
    val oaidInfo: OaidInfo
        get() = try {
            val clientClass = Class.forName(HMS_ADVERTISING_ID_CLIENT)
            // invoke gets a null receiver because the method is static; a null result also means
            // empty info.
            val info = clientClass.getMethod("getAdvertisingIdInfo", Context::class.java)
                .invoke(null, context) ?: return OaidInfo()
            OaidInfo(
                oaid = info.javaClass.getMethod("getId").invoke(info) as? String,
                isLimitedOaidTracking = info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) as? Boolean
            )
        } catch (e: ClassNotFoundException) {
            OaidInfo()
        } catch (e: Exception) {
            Mlog.debug("Utils", "OAID could not be read", "Error" to e.toString())
            OaidInfo()
        }

    private companion object {
        const val HMS_ADVERTISING_ID_CLIENT = "com.huawei.hms.ads.identifier.AdvertisingIdClient"
    }
}
