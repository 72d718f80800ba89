package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One banner from the server's ad list. The banner lists are cached as JSON and read back with
 * Gson, so each field carries both names. start_at and end_at are plain yyyy-MM-dd dates; a banner
 * is shown only while today lies between them.
 */
@Serializable
data class Ads(
    @SerializedName("id")
    @SerialName("id")
    var id: Int? = null,

    @SerializedName("title")
    @SerialName("title")
    var title: String? = null,

    @SerializedName("img")
    @SerialName("img")
    var img: String? = null,

    @SerializedName("url")
    @SerialName("url")
    var url: String? = null,

    @SerializedName("action")
    @SerialName("action")
    var action: String? = null,

    @SerializedName("type")
    @SerialName("type")
    var type: String? = null,

    @SerializedName("start_at")
    @SerialName("start_at")
    var start_at: String? = null,

    @SerializedName("end_at")
    @SerialName("end_at")
    var end_at: String? = null,

    @SerializedName("hasCounter")
    @SerialName("hasCounter")
    var hasCounter: Int? = null,
)
