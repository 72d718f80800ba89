/*
 * Retrofit interface for server utilities: regex patterns, unread chat data, online tool items and
 * changelog version checks. The GET calls pass their inputs as query parameters, while the version
 * check posts a JSON body. Every reply body is declared nullable.
 */
package ir.pelrotro.wave.compose.api.service

import ir.pelrotro.wave.compose.api.model.CheckLastVersionRequest
import ir.pelrotro.wave.compose.api.model.CheckLastVersionResponse
import ir.pelrotro.wave.compose.api.model.OnlineTools
import ir.pelrotro.wave.compose.api.model.RegexPattern
import ir.pelrotro.wave.compose.api.model.UnreadChat
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UtilService {

    @GET("api/regex-pattern")
    suspend fun getOnlineRegex(): Response<RegexPattern?>

    /**
     * The token goes verbatim into the Authorization header, and the package name is sent as the
     * package_name query parameter.
     */
    @GET("auth/unread")
    suspend fun getUnreadChat(@Header("Authorization") userToken: String,
                              @Query("package_name") packageName: String): Response<UnreadChat?>

    /**
     * The three arguments become query parameters. For example, version 12 and market 2 yield
     * ?appvrs=12&pkg=<name>&market=2.
     */
    @GET("api/waveOnlineItems")
    suspend fun getOnlineTools(@Query("appvrs") appVersion: Int,
                            @Query("pkg") packageName: String,
                            @Query("market") marketId: Int): Response<OnlineTools?>

    @POST("api/v2/changelogs/check")
    suspend fun checkLastVersionApi(@Body checkLastVersion: CheckLastVersionRequest): Response<CheckLastVersionResponse?>
}
