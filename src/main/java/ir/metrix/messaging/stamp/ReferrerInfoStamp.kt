/*
 * Supplies the referrer stamp for serialized messages: each inherited toJson call runs
 * collectStampData, which looks up the registered component and maps its current referrer data to
 * four keys.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

/**
 * Dynamic because referrer data can arrive after startup; each write reads the latest state.
 */
internal object ReferrerInfoStamp : DynamicStamp() {
    private lateinit var metrix: MetrixComponent
    override val type: ParcelStampType = ParcelStampType.REFERRER_INFO_STAMP

    override fun collectStampData(): Map<String, Any?> {
        // Reassigned on every call, so the lookup happens per write; a missing component throws
        // instead of yielding an empty map.
        metrix = MetrixInternals.getComponent(MetrixComponent::class.java)
                ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        val referrerData = metrix.referrer().getReferrerData()
        // All four keys are always written, whatever values the referrer data holds.
        return mapOf(
                "available" to referrerData.availability,
                "ibt" to referrerData.installBeginTime,
                "referralTime" to referrerData.referralTime,
                "referrer" to referrerData.referrer
        )
    }
}
