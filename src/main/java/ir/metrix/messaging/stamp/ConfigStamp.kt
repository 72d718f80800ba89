/*
 * Stamps each serialization with the current time in milliseconds, since DynamicStamp recomputes
 * the map on every write.
 */
package ir.metrix.messaging.stamp

import ir.metrix.internal.utils.common.nowMillis

internal object ConfigStamp : DynamicStamp() {
    override val type: ParcelStampType = ParcelStampType.CONFIG_STAMP

    override fun collectStampData(): Map<String, Any?> {
        return mapOf(
                "timestamp" to nowMillis()
        )
    }
}
