/*
 * Builds the app's single shared Ktor HTTP client and wraps API calls so that a failure comes back
 * as a response model instead of an exception. init must run once with a Context before client or
 * safeRequest is used. It creates the client and loads the localized error texts that safeRequest
 * reads from errorKtor. Callers pass their request to safeRequest as a block.
 */
package ir.pelrotro.wave.compose.api.builder

import android.content.Context
import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.api.model.BaseResponseModel
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import unnamed.LanguageManager
import java.io.IOException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException

object KtorBuilder {
    /** The API root; the system property "wave.api.url" points it at another server (a local stand-in). */
    val baseUrl: String get() = System.getProperty("wave.api.url", "https://support.example/api/v2/")
    /**
     * Unset until init runs, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var client: HttpClient
    /**
     * Maps exception simple names, plus the key "unknown", to localized messages, and stays empty
     * until init fills it.
     */
    var errorKtor: Map<String, String> = mapOf()
    fun init(context: Context) {
        client = HttpClient(OkHttp) {
            install(ContentNegotiation) {
                // Unknown keys are skipped and lenient parsing is allowed, so extra or loosely
                // formatted server fields do not raise SerializationException.
                json(Json {
                    ignoreUnknownKeys = true
                    prettyPrint = true
                    isLenient = true
                })
            }

            install(Logging) {
                level = LogLevel.ALL
            }

            // Applied to every request this client builds: relative paths resolve against baseUrl,
            // and the fixed app headers and the current language are added.
            defaultRequest {
                url(baseUrl)
                contentType(ContentType.Application.Json)
                header("X-Requested-With", "XMLHttpRequest")
                header("Version-Code", 342)
                header("Package-Name", "ir.pelrotro.mowj")
                header("App-Id", 1)
                header("Market-Name", "siteVersion")
                header("Accept-Language", LanguageManager(context).getCurrentLanguage().code)
            }
        }
        errorKtor = mapOf(
            "UnknownHostException" to context.getString(R.string.error_no_internet),
            "IOException" to context.getString(R.string.error_connection),
            "ClientRequestException" to context.getString(R.string.error_action_failed),
            "ServerResponseException" to context.getString(R.string.error_server),
            "SerializationException" to context.getString(R.string.error_parse_values),
            "UnresolvedAddressException" to context.getString(R.string.error_address_not_available),
            "unknown" to context.getString(R.string.error_unknown)
        )
    }

    /**
     * Runs block and returns its result unchanged; any Exception it throws becomes a
     * BaseResponseModel with null data and a readable message.
     */
    suspend fun <T : Any> safeRequest(
        block: suspend () -> BaseResponseModel<T>,
    ): BaseResponseModel<T> {
        return try {
            block()
        } catch (e: Exception) {
            // UnknownHostException is a subclass of IOException, so its branch must stay first or
            // it would get the generic connection message. For a ServerResponseException with
            // status 503, the message is the error_server text followed by "503 Service
            // Unavailable".
            val errorMessageKey = when (e) {
                is UnknownHostException -> errorKtor["UnknownHostException"]
                is IOException -> errorKtor["IOException"]
                is ClientRequestException -> errorKtor["ClientRequestException"] + "${e.response.status}"
                is ServerResponseException -> errorKtor["ServerResponseException"] + "${e.response.status}"
                is SerializationException -> errorKtor["SerializationException"] + "${e.localizedMessage}"
                is UnresolvedAddressException -> errorKtor["UnresolvedAddressException"]
                else -> errorKtor["unknown"]
            }
            Log.e("safeRequest", errorMessageKey, e)
            // statusCode is 500 for every caught failure, including a client error or a lost
            // connection.
            BaseResponseModel(null, errorMessageKey, statusCode = 500)
        }
    }
}
