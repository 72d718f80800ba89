/*
 * Fetches bank data from a server, posts new bank SMS numbers and SMS parse exceptions, and
 * refreshes locally stored parsing regexes, all through the shared Ktor client. Each request
 * method reads the inherited url and token, builds an HttpRequestBuilder by hand, runs it inside
 * KtorBuilder.safeRequest, and casts the decoded body to the expected BaseResponseModel type.
 * updateRegex feeds the bank fetch into BankSmsRepository. The file-wide opt-in permits the
 * internal Ktor API used to set body and bodyType and to read bodyNullable.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package ir.pelrotro.wave.compose.repository

import android.content.Context
import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headers
import io.ktor.util.reflect.typeInfo
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.builder.KtorBuilder
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberRequest
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.api.model.BanksResponse
import ir.pelrotro.wave.compose.api.model.BaseResponseModel
import ir.pelrotro.wave.compose.api.model.SmsException
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import javax.inject.Inject

/**
 * The base class gets a string read from TinyDB under a fixed key, plus "banks"; the url and token
 * used below come from BaseRepository.
 */
@Module
class BankNumberRepository @Inject constructor(
    @ApplicationContext context: Context,
    val bankSmsRepository: BankSmsRepository,
) : BaseRepository(
    TinyDB(context).getString("twk23n"),
    "banks"
) {
    suspend fun banksRequest(): BaseResponseModel<BanksResponse> {
        // Both values are read once, before the request block runs.
        val requestUrl = url
        val requestToken = token
        return KtorBuilder.safeRequest {
            val client = KtorBuilder.client
            val builder = HttpRequestBuilder()
            builder.url(requestUrl)
            // Authorization header is set on the request itself
            headers { builder.header("Authorization", requestToken) }
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, client).execute()
            // If the body decodes to null, the cast to a non-null type throws inside safeRequest.
            response.call.bodyNullable(typeInfo<BaseResponseModel<BanksResponse>>()) as BaseResponseModel<BanksResponse>
        }
    }

    suspend fun banksInsertRequest(request: BankSmsAddNumberRequest): BaseResponseModel<BankSmsAddNumberResponse> {
        val requestUrl = url
        val requestToken = token
        return KtorBuilder.safeRequest {
            val client = KtorBuilder.client
            val body: Any? = request
            val builder = HttpRequestBuilder()
            builder.url(requestUrl)
            headers { builder.header("Authorization", requestToken) }
            // OutgoingContent is sent as is, with no bodyType, while any other object gets
            // typeInfo<Any>() for content negotiation.
            when (body) {
                null -> {
                    builder.body = NullBody
                    builder.bodyType = typeInfo<Any>()
                }
                is OutgoingContent -> {
                    builder.body = body
                    builder.bodyType = null
                }
                else -> {
                    builder.body = body
                    builder.bodyType = typeInfo<Any>()
                }
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, client).execute()
            response.call.bodyNullable(typeInfo<BaseResponseModel<BankSmsAddNumberResponse>>()) as BaseResponseModel<BankSmsAddNumberResponse>
        }
    }

    suspend fun exceptionSmsParseRequest(request: SmsException): BaseResponseModel<Unit> {
        // The exceptions endpoint sits under the base url, for example base plus "/exceptions".
        val requestUrl = url + "/exceptions"
        val requestMethod = HttpMethod.Post
        return KtorBuilder.safeRequest {
            val client = KtorBuilder.client
            val body: Any? = request
            // This call uses a fixed Authorization value instead of the stored token.
            val requestToken = ""
            val builder = HttpRequestBuilder()
            builder.url(requestUrl)
            builder.method = requestMethod
            headers { builder.header("Authorization", requestToken) }
            when (body) {
                null -> {
                    builder.body = NullBody
                    builder.bodyType = typeInfo<Any>()
                }
                is OutgoingContent -> {
                    builder.body = body
                    builder.bodyType = null
                }
                else -> {
                    builder.body = body
                    builder.bodyType = typeInfo<Any>()
                }
            }
            val response = HttpStatement(builder, client).execute()
            response.call.bodyNullable(typeInfo<BaseResponseModel<Unit>>()) as BaseResponseModel<Unit>
        }
    }

    suspend fun updateRegex(){
        val banksResponse = banksRequest()
        // A null entity leaves stored regexes unchanged; otherwise the bank list and its
        // regexVersion are passed on together.
        banksResponse.entity?.let {
            bankSmsRepository.updateRegex(it.banks,it.regexVersion)
        }
    }
}
