package ir.dorravo.network

import ir.dorravo.AttributionData
import ir.dorravo.Authentication
import ir.dorravo.UserInfoHolder
import ir.dorravo.internal.MetrixGlobals
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.network.ServiceGenerator
import ir.dorravo.messaging.ParcelEvent
import ir.dorravo.messaging.StampedParcel
import ir.dorravo.messaging.stamp.OneTimeComputedStamp
import ir.dorravo.messaging.stamp.ParcelStampType
import ir.dorravo.utils.removeNullValues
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
            authorizationToken = authentication.getAuthenticationValue(getSendingDeviceInfo(parcel), (parcel.events[0] as ParcelEvent).time.toMillis()),
            platformVersion = "Android-android",
            sdkVersion = "1.6.0",
            parcel = parcel
        )
    }

}
