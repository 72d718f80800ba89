/*
 * Three required strings, written under the JSON keys os_name, adid and market by both Gson and
 * kotlinx.serialization.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddtraceDeails(
    @SerializedName("os_name")
    @SerialName("os_name")
    var osName:String,
    @SerializedName("adid")
    var adid:String,
    @SerializedName("market")
    var market:String
)
