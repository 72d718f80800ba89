/*
 * Retrofit interface for login and user data. The two login endpoints take different request
 * bodies and return different replies, and the info call also needs a token sent as a header.
 */
package ir.pelrotro.wave.compose.api.service

import ir.pelrotro.wave.compose.api.model.LoginDataRequest
import ir.pelrotro.wave.compose.api.model.LoginDataResponse
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserRequest
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserResponse
import ir.pelrotro.wave.compose.api.model.UserInfoRequest
import ir.pelrotro.wave.compose.api.model.UserInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UserService {

    /**
     * Both the body and the returned Response are nullable here, so a null check is needed before
     * safeApiCall, which expects a non-null Response.
     */
    @POST("auth/login")
    suspend fun loginOnlineUser(@Body loginOnlineUserRequest: LoginOnlineUserRequest?): Response<LoginOnlineUserResponse?>?

    @POST("api/user")
    suspend fun loginUser(@Body loginDataRequest: LoginDataRequest): Response<LoginDataResponse>

    /**
     * The token string is sent verbatim as the Authorization value, so any scheme prefix must
     * already be in it.
     */
    @POST("api/v2/users/info")
    suspend fun userInfo(@Body userInfoRequest: UserInfoRequest,
                         @Header("Authorization") token: String): Response<UserInfoResponse>
}
