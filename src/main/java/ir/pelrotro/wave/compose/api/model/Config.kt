/*
 * Models a JSON configuration record that Gson and kotlinx.serialization both read, since each
 * property carries the same snake_case key for both. Every property is nullable and defaults to
 * null, so any key missing from the input leaves its property null.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property's two annotations must name the same key, because changing only one would make the
 * two libraries read different fields.
 */
@Serializable
data class Config(
    @SerializedName("c_id")
    @SerialName("c_id")
    var cId: Int? = null,

    @SerializedName("c_packagename")
    @SerialName("c_packagename")
    var cPackagename: String? = null,

    @SerializedName("c_show_webview")
    @SerialName("c_show_webview")
    var cShowWebview: Int? = null,

    @SerializedName("c_hdr_img")
    @SerialName("c_hdr_img")
    var cHdrImg: String? = null,

    @SerializedName("c_upgrae_desc")
    @SerialName("c_upgrae_desc")
    var cUpgraeDesc: String? = null,

    @SerializedName("c_regex_version")
    @SerialName("c_regex_version")
    var cRegexVersion: Int? = null
)
