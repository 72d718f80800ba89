package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the users/info reply. The caller only looks at the status code of the wrapping
 * response, so every field is optional.
 */
@Serializable
data class UserInfoResponse(
    @SerializedName("message")
    @SerialName("message")
    val message: String? = null,

    @SerializedName("user")
    @SerialName("user")
    val user: User? = null,
)
