package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Discount attached to a plan. value is a percent of the plan price; the start and end times are
 * Unix seconds sent as text.
 */
@Serializable
data class Discount(
    @SerializedName("d_id")
    @SerialName("d_id")
    var id: Int? = null,

    @SerializedName("d_code")
    @SerialName("d_code")
    var code: String? = null,

    @SerializedName("d_value")
    @SerialName("d_value")
    var value: Int? = null,

    @SerializedName("d_start_time")
    @SerialName("d_start_time")
    var startTime: String? = null,

    @SerializedName("d_end_time")
    @SerialName("d_end_time")
    var endTime: String? = null,
)
