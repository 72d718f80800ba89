/*
 * Describes the device's network connection as a map stamp, captured once and cached by
 * OneTimeComputedStamp. The network type's name always goes under connectionType. Mobile
 * connections add carrier and cell fields, Wi-Fi adds the router BSSID, and any other type leaves
 * only the name.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals
import ir.metrix.utils.NetworkType

internal object ConnectionInfoStamp : OneTimeComputedStamp() {
    private lateinit var metrix: MetrixComponent
    override val type = ParcelStampType.CONNECTION_INFO_STAMP
    override fun collectStampData(): MutableMap<String, Any?> {
        metrix = MetrixInternals.getComponent(MetrixComponent::class.java)
                ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        val networkHelper = metrix.networkInfoHelper()
        val networkType = networkHelper.getNetworkType()
        val data = mutableMapOf<String, Any?>(
                "connectionType" to networkType.name
        )
        // The is-checks smart-cast networkType, so each branch can read its own subtype's
        // properties.
        when (networkType) {
            is NetworkType.Mobile -> data.apply {
                this["networkType"] = networkType.dataNetwork
                // This key is written only in the mobile branch, so other connection types leave
                // it out rather than setting it to false.
                this["dataAvailability"] = true
                this["networkGeneration"] = networkType.generation
                this["mnc"] = networkType.mnc
                this["mcc"] = networkType.mcc
                this["gsmCid"] = networkType.cid
                this["gsmLac"] = networkType.lac
            }
            is NetworkType.Wifi -> data["wifiRouterBSSId"] = networkType.bssid
            else -> {}
        }
        return data
    }
}
