/*
 * Models the connection kinds as a sealed class. Kinds without data are singletons, while Wifi and
 * Mobile are classes carrying their details, so callers match with when and is. Each case fixes
 * its name string.
 */
package ir.metrix.utils

/**
 * The kind of the active network; [name] is what events and stamps send as the connection type.
 */
sealed class NetworkType(val name: String) {
    object NotConnected : NetworkType("none")
    object Unknown : NetworkType("unknown")
    object VPN : NetworkType("vpn")
    object Ethernet : NetworkType("ethernet")

    class Wifi(val bssid: String?) : NetworkType("wifi")

    /**
     * [dataNetwork] is the radio technology (e.g. "lte") and [generation] its generation ("4g").
     */
    class Mobile(
        val dataNetwork: String,
        val generation: String,
        val mnc: Int?,
        val mcc: Int?,
        val cid: Int?,
        val lac: Int?
    ) : NetworkType("mobile")

    /**
     * String templates and logs therefore print the name, e.g. a Wifi value prints as "wifi".
     */
    override fun toString(): String = name
}

/**
 * A failed HTTP response, by status code.
 */
class NetworkFailureResponseException(val code: Int) : Exception("Request failed with HTTP status $code")
