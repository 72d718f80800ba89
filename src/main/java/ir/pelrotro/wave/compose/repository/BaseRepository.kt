/*
 * Provides generic HTTP calls that subclasses reuse with one token and endpoint. Each method runs
 * a request on KtorBuilder's shared client inside KtorBuilder.safeRequest, sends an Authorization
 * header and decodes the reply as BaseResponseModel of the caller's type.
 */
package ir.pelrotro.wave.compose.repository

import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import io.ktor.http.headers
import ir.pelrotro.wave.compose.api.builder.KtorBuilder
import ir.pelrotro.wave.compose.api.model.BaseResponseModel

/**
 * The token and url are defaults. fetchById, put and delete have no token parameter, so they
 * always send this token.
 */
open class BaseRepository(
    val token: String,
    val url: String,
) {

    /**
     * The function is inline with a reified T so that body still knows the element type when it
     * decodes the response.
     */
    suspend inline fun <reified T : Any> get(
        url: String = this.url,
        token: String = this.token
    ) = KtorBuilder.safeRequest {
        KtorBuilder.client.get(url) { headers { header("Authorization", token) } }.body<BaseResponseModel<T>>()
    }

    suspend inline fun <reified T : Any> fetchById(
        url: String = this.url,
        id: Int
    ) =
        KtorBuilder.safeRequest {
            // The id is joined to the url with no separator, so url must already end in a slash:
            // items/ with id 7 gives items/7.
            KtorBuilder.client.get(url + id) { headers { header("Authorization", token) } }.body<BaseResponseModel<T>>()
        }

    suspend inline fun <reified T : Any> post(
        url: String = this.url,
        body: Any = EmptyContent,
        token: String = this.token
    ) =
        KtorBuilder.safeRequest {
            KtorBuilder.client.post(url) {
                headers { header("Authorization", token) }
                setBody(body)
            }.body<BaseResponseModel<T>>()
        }

    /**
     * This sends PATCH to url plus id, and T types both the data sent and the reply decoded.
     */
    suspend inline fun <reified T : Any> put(
        url: String = this.url,
        id: Int,
        data: T
    ) =
        KtorBuilder.safeRequest {
            KtorBuilder.client.patch(url + id) {
                headers {
                    header("Authorization", token)
                }
                setBody(data)
            }.body<BaseResponseModel<T>>()
        }

    suspend inline fun <reified T : Any> delete(
        url: String = this.url,
        id: Int
    ) =
        KtorBuilder.safeRequest {
            KtorBuilder.client.delete(url + id) { headers { header("Authorization", token) } }.body<BaseResponseModel<T>>()
        }

    suspend inline fun <reified T : Any> customRequest(
        url: String,
        method: HttpMethod,
        body: Any = EmptyContent,
        token: String = "",
        baseUrl: Boolean = false
    ) =
        KtorBuilder.safeRequest {
            // When baseUrl is true, url is treated as a path after KtorBuilder.baseUrl. Otherwise
            // url must be a full address.
            KtorBuilder.client.request(if (baseUrl) KtorBuilder.baseUrl + url else url) {
                this.method = method
                headers { header("Authorization", token) }
                setBody(body)
            }.body<BaseResponseModel<T>>()
        }
}
