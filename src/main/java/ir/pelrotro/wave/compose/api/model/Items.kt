package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of the online tools list shown in the drawer. openInApp is sent as the text "true" or
 * "false": "true" opens url in the in-app web view, anything else hands it to another app.
 */
@Serializable
data class Items(
    @SerializedName("id")
    @SerialName("id")
    var id: Int? = null,

    @SerializedName("name")
    @SerialName("name")
    var name: String? = null,

    @SerializedName("url")
    @SerialName("url")
    var url: String? = null,

    @SerializedName("icon")
    @SerialName("icon")
    var icon: String? = null,

    @SerializedName("openInApp")
    @SerialName("openInApp")
    var openInApp: String? = null,
)
