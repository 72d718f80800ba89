package ir.metrix.network

import ir.metrix.AttributionData
import ir.metrix.Authentication
import ir.metrix.UserInfoHolder
import ir.metrix.internal.MetrixGlobals
import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.network.ServiceGenerator
import ir.metrix.messaging.StampedParcel
import ir.metrix.messaging.stamp.OneTimeComputedStamp
import ir.metrix.messaging.stamp.ParcelStampType
import ir.metrix.utils.removeNullValues
import retrofit2.Call
import java.security.NoSuchAlgorithmException

/**
 * Handles sending of each JSON parcel to proper URL.
 *
 */
internal class NetworkCourier(
    private val userInfoHolder: UserInfoHolder,
    private val authentication: Authentication,
    moshi: MetrixMoshi
) {
    /**
     * One Retrofit service is created per courier and reused for all calls.
     */
    private val client: ApiClient = ServiceGenerator.createService(
        baseUrl = "https://analytics.sdk-vendor.example/", serviceClass = ApiClient::class.java, metrixMoshi = moshi
    )

    /**
     * Will be used when signing requests.
     */
    private fun getSendingDeviceInfo(parcel: StampedParcel): Map<String, Any?> {
        // Fails with a null-pointer error when the parcel has no device info stamp, and with a
        // cast error if that stamp is not one-time computed.
        val deviceInfoStamp = parcel.stamps
            .firstOrNull { stamp -> stamp.type == ParcelStampType.DEVICE_INFO_STAMP }!! as OneTimeComputedStamp
        // Null entries are dropped so the signing input holds only present values.
        return removeNullValues(deviceInfoStamp.parcelData)
    }

    fun getAttributionInfo(): Call<AttributionData> {
        // The current user id is read at call time, so an attribution request made before a user
        // id is known uses whatever value the holder has then.
        return client.getAttributionInfo(
            appId = MetrixGlobals.appId,
            userId = userInfoHolder.userId
        )
    }

    fun getDeeplink(trackerToken: String): Call<Void> {
        return client.getDeeplink(trackerToken)
    }

    /**
     * sending parcels over the Internet
     */
    @Throws(NoSuchAlgorithmException::class)
    fun postParcel(parcel: StampedParcel): Call<ResponseModel> {
        return client.postParcel(
            xApplicationId = MetrixGlobals.appId,
            authorizationToken = authentication.getAuthenticationValue(getSendingDeviceInfo(parcel), parcel.events[0].time.toMillis()),
            platformVersion = "Android-android",
            sdkVersion = "1.6.0",
            parcel = parcel
        )
    }

}
