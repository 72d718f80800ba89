package ir.metrix.internal.utils.common

/**
 * The Google advertising id and its limit-ad-tracking flag; both are null when unknown.
 */
data class AdvertisingInfo(
    val advertisingId: String? = null,
    val isLimitAdTrackingEnabled: Boolean? = null
)
