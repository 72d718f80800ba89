/*
 * Defines the attribution result handed to the app and the status values it can carry; every
 * constructor parameter has a default, so AttributionData() is a valid empty value.
 */
package ir.metrix

/**
 * Where the user came from, as the attribution server reports it. Every field is null until the
 * user is attributed.
 */
data class AttributionData(
    val acquisitionAd: String? = null,
    val acquisitionAdSet: String? = null,
    val acquisitionCampaign: String? = null,
    val acquisitionSource: String? = null,
    val acquisitionSubId: String? = null,
    val attributionStatus: AttributionStatus? = null,
    val trackerToken: String? = null
)

/**
 * AttributionData.attributionStatus defaults to null, so a default-constructed value carries none
 * of these states.
 */
enum class AttributionStatus {
    ATTRIBUTED,
    NOT_ATTRIBUTED_YET,
    ATTRIBUTION_NOT_NEEDED,
    UNKNOWN
}
