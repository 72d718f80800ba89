/*
 * A serializable pair of a field name and its error text, annotated for both kotlinx.serialization
 * and Gson.
 */
package ir.pelrotro.wave.compose.api.builder

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ResourceError(
    @SerializedName("field")
    var field: String?,
    @SerializedName("error")
    var error: String?
)
