/*
 * Captures latitude, longitude and address as a map stamp, computed once by OneTimeComputedStamp.
 * Both getLocationInfo and its address info may be null. The safe calls turn either case into null
 * values, and a null taken on the first write is reused afterwards.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

internal object LocationInfoStamp : OneTimeComputedStamp() {
    private lateinit var metrix: MetrixComponent
    override val type = ParcelStampType.LOCATION_INFO_STAMP
    override fun collectStampData(): Map<String, Any?> {
        metrix = MetrixInternals.getComponent(MetrixComponent::class.java)
                ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        val locationInfo = metrix.geoUtils().getLocationInfo()
        return mapOf(
                "lat" to locationInfo?.latitude,
                "lon" to locationInfo?.longitude,
                "address" to locationInfo?.addressInfo?.toMap()
        )
    }
}
