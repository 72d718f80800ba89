/*
 * Carries an id, name and number, mapped by Gson annotations only, with no kotlinx serializer
 * generated.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class BankSmsNumberResponse(
    @SerializedName("id")
    var id: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("number")
    var number: String,
)
