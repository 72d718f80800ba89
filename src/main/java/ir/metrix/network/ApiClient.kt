package ir.metrix.network

import ir.metrix.AttributionData
import ir.metrix.messaging.Parcel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths starting with a slash resolve against the host root of the base URL, dropping any base
 * path.
 */
internal interface ApiClient {
    @Headers("Content-Type: application/json")
    @POST("/v3/engagement_event")
    fun postParcel(
        @Header("X-Application-Id") xApplicationId: String,
        @Header("Authorization") authorizationToken: String?,
        @Header("MTX-Platform") platformVersion: String,
        @Header("MTX-SDK-Version") sdkVersion: String,
        @Body parcel: Parcel
    ): Call<ResponseModel>

    /**
     * This absolute URL overrides the client base URL, so this call goes to a different host.
     */
    @GET("https://tracker.sdk-vendor.example/{metrixTracker}")
    fun getDeeplink(@Path("metrixTracker") metrixTracker: String): Call<Void>

    /**
     * Both path segments are URL-encoded by Retrofit; an empty userId yields an empty segment.
     */
    @GET("/apps/{appId}/users/{userId}/attribution-info")
    fun getAttributionInfo(
        @Path("appId") appId: String,
        @Path("userId") userId: String
    ): Call<AttributionData>
}
