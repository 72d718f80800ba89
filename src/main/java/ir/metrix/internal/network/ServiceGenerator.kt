/*
 * Builds Retrofit service implementations that all share one OkHttp client. That client runs calls
 * on the ioExecutor dispatcher, and an interceptor stamps a User-Agent header on every request.
 */
package ir.metrix.internal.network

import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.ioExecutor
import ir.metrix.internal.utils.ignoreNonAsciiChars

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private val httpClient = OkHttpClient.Builder()
    .dispatcher(Dispatcher(ioExecutor()))
    .addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder()
            .header("User-Agent", getUserAgent())
            .build()
        )
    }.build()

/**
 * Uses the http.agent system property after ignoreNonAsciiChars, and falls back to "Android-Agent"
 * when the property is absent or the result is empty.
 */
private fun getUserAgent(): String {
    val userAgent = System.getProperty("http.agent")?.ignoreNonAsciiChars()
    return if (userAgent != null && userAgent.isNotEmpty()){
        userAgent
    } else "Android-Agent"
}

internal object ServiceGenerator {
    /**
     * Each call builds a fresh Retrofit instance but reuses the shared client; bodies are
     * converted with the Moshi instance held in metrixMoshi.
     */
    fun <S> createService(baseUrl: String, serviceClass: Class<S>, metrixMoshi: MetrixMoshi): S {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(metrixMoshi.metrixInternalMoshi))
            .client(httpClient)
            .build().create(serviceClass)
    }
}
