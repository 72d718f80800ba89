/*
 * Bundles item and ad lists with a config; when keys are absent, the defaults give empty lists and
 * a fresh Config.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OnlineTools(
    @SerializedName("items")
    var items: ArrayList<Items> = arrayListOf(),

    @SerializedName("ads")
    var ads: ArrayList<Ads> = arrayListOf(),

    @SerializedName("config")
    var config: Config? = Config()
)
