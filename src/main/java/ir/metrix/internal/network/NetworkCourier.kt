package ir.metrix.internal.network

import ir.metrix.internal.MetrixInternals
import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.sentry.model.SentryCrashModel

import retrofit2.Call

class NetworkCourier(
    moshi: MetrixMoshi
) {
    private val client: ApiClient = ServiceGenerator.createService("https://cdn.vendor.example/", ApiClient::class.java, moshi)

    fun getSDKConfig(): Call<ServerConfigResponseModel> {
        // An id is null when no component is registered under that name, and Retrofit then omits
        // that query parameter.
        return client.getSDKConfig(
            "1.6.0",
            MetrixInternals.componentIdsByName["Metrix"],
            MetrixInternals.componentIdsByName["Deeplink"]
        )
    }

    fun reportCrash(sentryDSN: String, crash: SentryCrashModel): Call<Void> {
        // The given DSN value is sent as sentry_key inside the auth header. The headers are
        // rebuilt on every call.
        val headers = mapOf(
            "X-Sentry-Auth" to "Sentry sentry_version=6,sentry_client=sentry-java/1.7.5,sentry_key=$sentryDSN",
            "Content-Type" to "application/json"
        )
        return client.reportCrash(headers, crash)
    }

}
