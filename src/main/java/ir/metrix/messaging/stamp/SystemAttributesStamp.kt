/*
 * Reports the tracker token and store name from the user configuration, which is read afresh from
 * the Metrix component on every collection.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

internal object SystemAttributesStamp : DynamicStamp() {
    override val type = ParcelStampType.SYSTEM_ATTRIBUTES_STAMP

    private var metrix: MetrixComponent? = null

    override fun collectStampData(): Map<String, Any?> {
        metrix = MetrixInternals.getComponent(MetrixComponent::class.java)
            ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        val userConfig = metrix!!.userConfiguration()
        // takeIf turns an empty token or store name into null instead of an empty string.
        return mapOf(
            "trackerToken" to userConfig.trackerToken.takeIf { it.isNotEmpty() },
            "store" to userConfig.storeName.takeIf { it.isNotEmpty() }
        )
    }
}
