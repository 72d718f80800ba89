package ir.metrix.internal.network

import ir.metrix.internal.sentry.model.SentryCrashModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ApiClient {

    /**
     * Relative path, resolved against the base URL passed to ServiceGenerator.
     */
    @GET("/config/sdk-config")
    fun getSDKConfig(
        @Query("version") version: String,
        @Query("appId") metrixAppId: String?,
        @Query("deeplinkAppId") metrixDeeplinkAppId: String?
    ): Call<ServerConfigResponseModel>

    /**
     * An absolute URL overrides the Retrofit base URL, so crash reports go to a different host
     * than config requests.
     */
    @POST("https://sdk-sentry.vendor.example/api/6/store/?stacktrace.app.packages=ir.metrix")
    fun reportCrash(@HeaderMap headers: Map<String, String>, @Body crash: SentryCrashModel): Call<Void>

}
