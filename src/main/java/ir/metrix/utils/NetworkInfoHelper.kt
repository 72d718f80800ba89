/*
 * Classifies the device's current connection as Wi-Fi, mobile, VPN, Ethernet, not connected or
 * unknown. getNetworkType checks ACCESS_NETWORK_STATE and reads the active network from
 * ConnectivityManager: network capabilities on API 23 and up, the legacy NetworkInfo below that.
 * For Wi-Fi it fetches the router BSSID. For cellular it builds a Mobile result from the radio
 * type, the MCC/MNC parsed from the operator string, and the GSM cell and area IDs. Each private
 * helper checks its own permission and turns a missing permission or a thrown error into "unknown"
 * or null values instead of failing.
 */
package ir.metrix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.CellInfoGsm
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation

import ir.metrix.internal.log.Mlog

class NetworkInfoHelper(private val context: Context) {

    /**
     * Resolved on first use and then cached. The safe cast leaves it null if the lookup returns
     * something else, and every use goes through ?., so a null manager yields null fields rather
     * than a crash.
     */
    private val telephonyManager: TelephonyManager? by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private val connectivityManager: ConnectivityManager? by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val wifiManager: WifiManager? by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    /**
     * Maps the radio technology to a pair of (technology name, generation); for example,
     * NETWORK_TYPE_HSPAP gives "hspap" to "3g". Without READ_PHONE_STATE, with a null manager or
     * with an unlisted code, both halves are "unknown".
     */
    private fun getDataNetworkType(): Pair<String, String> {
        if (!PermissionChecker.hasPermission(context, PermissionChecker.READ_PHONE_STATE)) {
            return "unknown" to "unknown"
        }
        val netType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            telephonyManager?.dataNetworkType
        } else {
            telephonyManager?.networkType
        }
        return when (netType) {
            TelephonyManager.NETWORK_TYPE_GPRS -> "gprs" to "2g"
            TelephonyManager.NETWORK_TYPE_EDGE -> "edge" to "2g"
            TelephonyManager.NETWORK_TYPE_UMTS -> "umts" to "3g"
            TelephonyManager.NETWORK_TYPE_CDMA -> "cdma" to "2g"
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> "evdo_0" to "3g"
            TelephonyManager.NETWORK_TYPE_EVDO_A -> "evdo_a" to "3g"
            TelephonyManager.NETWORK_TYPE_1xRTT -> "1xrtt" to "2g"
            TelephonyManager.NETWORK_TYPE_HSDPA -> "hsdpa" to "3g"
            TelephonyManager.NETWORK_TYPE_HSUPA -> "hsupa" to "3g"
            TelephonyManager.NETWORK_TYPE_HSPA -> "hspa" to "3g"
            TelephonyManager.NETWORK_TYPE_IDEN -> "iden" to "2g"
            TelephonyManager.NETWORK_TYPE_EVDO_B -> "evdo_b" to "3g"
            TelephonyManager.NETWORK_TYPE_LTE -> "lte" to "4g"
            TelephonyManager.NETWORK_TYPE_EHRPD -> "ehrpd" to "3g"
            TelephonyManager.NETWORK_TYPE_HSPAP -> "hspap" to "3g"
            TelephonyManager.NETWORK_TYPE_GSM -> "gsm" to "2g"
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "scdma" to "3g"
            TelephonyManager.NETWORK_TYPE_IWLAN -> "iwam" to "4g"
            // LTE carrier aggregation; its constant is hidden in the public SDK
            19 -> "lte_ca" to "4g"
            TelephonyManager.NETWORK_TYPE_NR -> "nr" to "5g"
            else -> "unknown" to "unknown"
        }
    }


    /**
     * Returns (cell ID, location area code) and needs either coarse or fine location. It takes the
     * first GSM entry of allCellInfo, and falls back to the older cellLocation only when both of
     * that entry's values are null.
     */
    private fun getGsmCellLocation(): Pair<Int?, Int?> {
        return try {
            if (
                PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_COARSE_LOCATION) ||
                PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_FINE_LOCATION)
            ) {
                // An empty GSM list makes get(0) throw, and a null or non-GSM cellLocation makes
                // the fallback cast throw; the catch below turns either into null to null.
                @Suppress("DEPRECATION")
                val cl = telephonyManager?.allCellInfo
                    ?.filterIsInstance(CellInfoGsm::class.java)
                    ?.get(0)
                    ?.cellIdentity
                var cid = cl?.cid
                var lac = cl?.lac
                if (cid == null && lac == null) {
                    @Suppress("DEPRECATION")
                    val location = telephonyManager?.cellLocation as GsmCellLocation
                    cid = location.cid
                    lac = location.lac
                }
                cid to lac
            } else {
                null to null
            }
        } catch (e: Throwable) {
            null to null
        }
    }

    /**
     * MCC is the first three characters of the operator string, so "43211" gives 432. A string
     * shorter than three characters, or one with non-digits, throws and yields null.
     */
    private fun getMcc(networkOperator: String?) = try {
        networkOperator?.substring(0, 3)?.toInt()
    } catch (e: Throwable) {
        null
    }

    /**
     * MNC is everything after the first three characters, so "43211" gives 11. A three-character
     * string leaves an empty string, whose parse fails and yields null.
     */
    private fun getMnc(networkOperator: String?) = try {
        networkOperator?.substring(3)?.toInt()
    } catch (e: Throwable) {
        null
    }

    private fun getMncMccCodes(): Pair<Int?, Int?> {
        val networkOperator = getNetworkOperator()
        return if (networkOperator == null) {
            null to null
        } else {
            getMnc(networkOperator) to getMcc(networkOperator)
        }
    }

    // get network info for Mobile network
    private fun getMobileNetwork(): NetworkType.Mobile {
        val (networkType, generation) = getDataNetworkType()
        val (mnc, mcc) = getMncMccCodes()
        val (cellID, lacID) = getGsmCellLocation()
        return NetworkType.Mobile(networkType, generation, mnc, mcc, cellID, lacID)
    }

    // get mcc + mnc from networkOperator
    private fun getNetworkOperator(): String? {
        return try {
            // The operator is read only when the phone type is not NONE and the SIM is not
            // reported absent. An empty operator string also becomes null, so the MCC/MNC parsing
            // is skipped.
            if (telephonyManager?.phoneType != TelephonyManager.PHONE_TYPE_NONE && telephonyManager?.simState != TelephonyManager.SIM_STATE_ABSENT) {
                val netOp = telephonyManager?.networkOperator
                if (netOp != null && netOp.isNotEmpty()) {
                    netOp
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    private fun getWifiRouterBSSId(wifiInfo: WifiInfo? = null): String? {
        // On API 31 and up, the BSSID comes only from the WifiInfo passed in, so calling this
        // without an argument gives null there. Older levels query WifiManager.connectionInfo when
        // ACCESS_WIFI_STATE is granted.
        return if (Build.VERSION.SDK_INT >= 31) {
            wifiInfo?.bssid
        } else if (PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_WIFI_STATE)) {
            wifiManager?.connectionInfo?.bssid
        } else {
            null
        }
    }

    /**
     * Any Exception is logged under the "Utils" tag and reported as Unknown instead of being
     * thrown.
     */
    fun getNetworkType(): NetworkType {
        try {
            if (!PermissionChecker.hasPermission(
                    context,
                    PermissionChecker.ACCESS_NETWORK_STATE
                )
            ) {
                return NetworkType.Unknown
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A null manager, no active network, or no capabilities for that network all count
                // as NotConnected.
                val activeNetwork = connectivityManager?.getNetworkCapabilities(
                    connectivityManager?.activeNetwork
                )
                    ?: return NetworkType.NotConnected
                // Transports are tested in the order Wi-Fi, cellular, VPN, Ethernet, so
                // capabilities that list several of them report the first match.
                if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    val wfBssID = getWifiRouterBSSId(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activeNetwork.transportInfo as? WifiInfo
                        } else {
                            null
                        }
                    )
                    return NetworkType.Wifi(wfBssID)
                } else if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return getMobileNetwork()
                } else if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return NetworkType.VPN
                } else if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return NetworkType.Ethernet
                } else {
                    return NetworkType.Unknown
                }
            } else {
                val netInfo = connectivityManager?.activeNetworkInfo
                if (netInfo != null) {
                    if (!netInfo.isConnected)
                        return NetworkType.NotConnected

                    when (netInfo.type) {
                        ConnectivityManager.TYPE_MOBILE -> return getMobileNetwork()

                        ConnectivityManager.TYPE_WIFI -> {
                            val wfBssID = getWifiRouterBSSId()
                            return NetworkType.Wifi(wfBssID)
                        }

                        ConnectivityManager.TYPE_VPN -> return NetworkType.VPN
                        ConnectivityManager.TYPE_ETHERNET -> return NetworkType.Ethernet
                        else -> return NetworkType.Unknown
                    }
                }
            }
            // Reached only on the pre-23 path, when there is no active NetworkInfo.
            return NetworkType.NotConnected
        } catch (e: Exception) {
            Mlog.error("Utils", "Failed to get network type in NetworkInfoHelper", e)
            return NetworkType.Unknown
        }
    }

}
