/*
 * Models a version-check reply, mapping the same snake_case JSON keys for both Gson and
 * kotlinx.serialization so either library can decode it.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isForce and hasUpdate are raw integers from the payload, not booleans, and versionInfo is
 * nullable so a null update value decodes.
 */
@Serializable
data class CheckLastVersionResponse(
    @SerializedName("update")
    @SerialName("update")
    val versionInfo: VersionInfo?,
    @SerializedName("is_force")
    @SerialName("is_force")
    val isForce: Int,
    @SerializedName("has_update")
    @SerialName("has_update")
    val hasUpdate: Int,
)
