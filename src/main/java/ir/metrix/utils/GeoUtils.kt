/*
 * Finds the device's most recent last-known location and, when possible, turns it into an address.
 * getLocationInfo calls getLastKnownLocation, which returns null without coarse or fine location
 * permission and otherwise compares the cached fixes of the enabled providers. The chosen
 * coordinates go to Geocoder for a single address, which getAddressInfo copies into
 * LocationAddressInfo.
 */
package ir.metrix.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import ir.metrix.internal.log.Mlog
import java.util.Locale

internal class GeoUtils(private val context: Context) {
    /**
     * Cast to a nullable type, so a missing location service leaves it null and
     * getLastKnownLocation returns null.
     */
    private val locationManager: LocationManager? by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    }

    private fun getAddressInfo(address: Address): LocationAddressInfo {
        return LocationAddressInfo(
                name = address.featureName,
                province = address.adminArea,
                county = address.subAdminArea,
                city = address.locality,
                cityDistrict = address.subLocality,
                street = address.thoroughfare,
                houseNumber = address.subThoroughfare,
                premiseName = address.premises,
                postalCode = address.postalCode,
                countryCode = address.countryCode,
                countryName = address.countryName,
                latitude = address.latitude,
                longitude = address.longitude
        )
    }

    private fun hasLocationPermissions() =
            PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_COARSE_LOCATION) ||
                    PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_FINE_LOCATION)


    /**
     * Gets Last Known location from every active provider for the user's device
     * and represents the best and the most latest location's info.
     */
    fun getLastKnownLocation(): Location? {
        var bestLocation: Location? = null

        if (!hasLocationPermissions())
            return null

        // getProviders(true) lists only enabled providers; each one's cached fix is logged and
        // compared.
        locationManager?.let { lm ->
            lm.getProviders(true)?.forEach { provider ->
                lm.getLastKnownLocation(provider)?.let { location ->
                    Mlog.debug("Location", "retrieved last known location",
                            "Provider" to provider, "location" to "${location.latitude}, ${location.longitude}")
                    // The strictly newest fix by time wins, so on a tie the provider listed first
                    // is kept; with fixes at 1000 and 1500 the one at 1500 is chosen.
                    if (bestLocation == null || location.time > bestLocation!!.time)
                        bestLocation = location
                }
            }
        }

        return bestLocation
    }

    fun getLocationInfo(): LocationInfo? {
        getLastKnownLocation()?.let {
            val gcd = Geocoder(context, Locale.getDefault())
            var addresses: List<Address> = emptyList()
            try {
                // Asks for at most one address; a null list or a thrown error leaves the list
                // empty.
                addresses = gcd.getFromLocation(it.latitude, it.longitude, 1) ?: emptyList()
            } catch (e: Exception) {
                Mlog.error("Location", "Error trying to get location addresses", "message" to e.localizedMessage)
            }
            // Coordinates are returned even when geocoding fails, with address null in that case.
            return LocationInfo(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    address = if (addresses.isNullOrEmpty()) null else getAddressInfo(addresses[0])
            )
        } ?: return null
    }
}
