/*
 * Gson fills these mutable fields from the JSON keys is_success, json and version.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class RegexPattern(
    @SerializedName("is_success")
    var isSuccess: Boolean,
    @SerializedName("json")
    var patternJson: String,
    @SerializedName("version")
    var version: Long
)
