/*
 * Gathers SIM details for a one-time computed stamp. When data is collected, the Metrix component
 * is looked up. Its SIM helper supplies the values, and its user configuration decides whether
 * identifiers are included.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

internal object SimInfoStamp : OneTimeComputedStamp() {
    override val type = ParcelStampType.SIM_INFO_STAMP

    private lateinit var metrix: MetrixComponent

    override fun collectStampData(): Map<String, Any?> {
        // Throws MetrixException when no component is registered, so the lateinit field is always
        // set before it is read below.
        metrix =
            MetrixInternals.getComponent(MetrixComponent::class.java)
                ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        return metrix.userConfiguration().let { userConfig ->
            val simHelper = metrix.simInfoHelper()
            mapOf(
                "imsi" to userConfig.ifDeviceIdCollectionEnabled { simHelper.imsi },
                "subscriberId" to userConfig.ifDeviceIdCollectionEnabled { simHelper.subscriberId },
                "activeSubscription" to simHelper.activeSubscriptionInfoCountMax,
                "carrier" to simHelper.carrier
            )
        }
    }
}
