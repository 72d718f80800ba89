/*
 * Holds one app version record parsed from JSON, with key names given for both Gson and
 * kotlinx.serialization so either library can decode it.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, the two flags, description and link may be missing and take their
 * defaults, but id, code, version, createdAt and packageID have none, so decoding fails without
 * them.
 */
@Serializable
data class VersionInfo(
    @SerializedName("id")
    val id:Long,
    @SerializedName("code")
    val code:Long,
    @SerializedName("version")
    val version:String,
    @SerializedName("is_notifiable")
    @SerialName("is_notifiable")
    val isNotifiable:Boolean? = false,
    @SerializedName("is_force")
    @SerialName("is_force")
    val isForce:Boolean? = false,
    @SerializedName("description")
    val description:String? = "",
    @SerializedName("link")
    val link:String? = null,
    @SerializedName("created_at")
    @SerialName("created_at")
    val createdAt:String,
    @SerializedName("package_id")
    @SerialName("package_id")
    val packageID:Long
)
