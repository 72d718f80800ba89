/*
 * Serializable envelope that wraps an optional payload of type T with a message, an error list and
 * status fields, every one nullable.
 */
package ir.pelrotro.wave.compose.api.model

import ir.pelrotro.wave.compose.api.builder.ResourceError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is absent, the defaults are used: statusCode becomes 200 and status becomes "error".
 */
@Serializable
data class BaseResponseModel<T>(
    val entity: T? = null,
    val message: String? = null,
    val errors: List<ResourceError>? = null,
    @SerialName("status_code")
    val statusCode: Int? = 200,
    val status: String? = "error"
)
