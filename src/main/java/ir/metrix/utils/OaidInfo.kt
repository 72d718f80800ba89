package ir.metrix.utils

/**
 * Data object to hold Open Anonymous Device Identifier.
 *
 * @param oaid the device's OAID, if known.
 * @param isLimitedOaidTracking whether OAID tracking is limited, if known.
 */
@Suppress("unused")
data class OaidInfo(val oaid: String? = null, val isLimitedOaidTracking: Boolean? = null) {
    /**
     * A blank or missing OAID counts as not available, whatever the tracking flag says.
     */
    fun notAvailable() = oaid.isNullOrBlank()

    override fun toString(): String {
        return "OaidInfo(oaid=$oaid, isLimitedOaidTracking=$isLimitedOaidTracking)"
    }
}
