/*
 * Builds a map stamp of acquisition attribution fields, and it rebuilds them on every
 * serialization because it extends DynamicStamp. Each call fetches the MetrixComponent and copies
 * six attribution values into fixed keys, with any null values kept as nulls.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

internal object AcquisitionStamp : DynamicStamp() {
    private lateinit var metrix: MetrixComponent
    override val type = ParcelStampType.ACQUISITION_INFO_STAMP
    override fun collectStampData(): Map<String, Any?> {
        // Throws MetrixException when no component is registered, so this stamp can only be
        // serialized after the SDK is set up.
        metrix = MetrixInternals.getComponent(MetrixComponent::class.java)
                ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        val attributionData = metrix.attributionManager().getAttributionData()
        return mapOf(
                "source" to attributionData.acquisitionSource,
                "campaign" to attributionData.acquisitionCampaign,
                "adSet" to attributionData.acquisitionAdSet,
                "ad" to attributionData.acquisitionAd,
                "trackerToken" to attributionData.trackerToken,
                "subId" to attributionData.acquisitionSubId
        )
    }
}
