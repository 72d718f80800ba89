/*
 * Carries a position and its optional address. LocationAddressInfo.toMap gives the address in the
 * key form its map uses, with latitude and longitude shortened to "lat" and "lon".
 */
package ir.metrix.utils

/**
 * The last known position, with the address found for it if any.
 */
class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    address: LocationAddressInfo?
) {
    /**
     * The address passed in, read-only after construction; null when there is none.
     */
    val addressInfo: LocationAddressInfo? = address
}

data class LocationAddressInfo(
    val name: String?,
    val province: String?,
    val county: String?,
    val city: String?,
    val cityDistrict: String?,
    val street: String?,
    val houseNumber: String?,
    val premiseName: String?,
    val postalCode: String?,
    val countryCode: String?,
    val countryName: String?,
    val latitude: Double?,
    val longitude: Double?
) {
    /**
     * Every key is present even when its value is null, so whatever consumes the map, such as
     * removeNullValues, decides what is left out.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "name" to name,
        "province" to province,
        "county" to county,
        "city" to city,
        "cityDistrict" to cityDistrict,
        "street" to street,
        "houseNumber" to houseNumber,
        "premiseName" to premiseName,
        "postalCode" to postalCode,
        "countryCode" to countryCode,
        "countryName" to countryName,
        "lat" to latitude,
        "lon" to longitude
    )
}
