/*
 * Posts SMS pattern send requests to the smspanel endpoint. The constructor reads the auth token
 * from TinyDB once, when the repository is built, and hands it with the base path to
 * BaseRepository. sendPanel joins that path with the pattern id, sends the token as the
 * Authorization header, and runs the post inside KtorBuilder.safeRequest, decoding the reply as a
 * BaseResponseModel with no payload.
 */
package ir.pelrotro.wave.compose.repository

import android.content.Context
import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.headers
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.builder.KtorBuilder
import ir.pelrotro.wave.compose.api.model.BaseResponseModel
import ir.pelrotro.wave.compose.api.model.SmsPanelRequest
import javax.inject.Inject

@Module
class SmsPanelRepository @Inject constructor(
    @ApplicationContext context: Context
) : BaseRepository(
    token = TinyDB(context).getString("twk23n"),
    url = "smspanel"
) {

    suspend fun sendPanel(
        paternId: Int,
        body: Map<String, List<SmsPanelRequest>>
    ): BaseResponseModel<Unit> {
        // With url "smspanel" and paternId 7, this gives "smspanel/patterns/7/send".
        val requestUrl = "$url/patterns/$paternId/send"
        val token = this.token
        // The body is sent with a plain Any type, as the shared post helper does
        val requestBody: Any = body
        return KtorBuilder.safeRequest {
            KtorBuilder.client.post {
                url(requestUrl)
                headers { header("Authorization", token) }
                setBody(requestBody)
            }.body<BaseResponseModel<Unit>>()
        }
    }
}
