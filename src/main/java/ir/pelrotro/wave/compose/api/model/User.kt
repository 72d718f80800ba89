/*
 * Represents a user record exchanged as JSON, with each key named twice so that Gson
 * (SerializedName) and kotlinx.serialization (SerialName) read and write the same snake_case keys.
 * Every property is nullable and defaults to null, so any key missing from the input decodes to
 * null. The one exception is credit, which has no key annotation and defaults to 0.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every constructor parameter has a default, Kotlin on the JVM also generates a
 * no-argument constructor. Gson can use it, so fields absent from the JSON keep their defaults
 * under either library.
 */
@Serializable
data class User(
    @SerializedName("u_id")
    @SerialName("u_id")
    var uId: Int? = null,

    @SerializedName("u_name")
    @SerialName("u_name")
    var uName: String? = null,

    @SerializedName("u_pass")
    @SerialName("u_pass")
    var uPass: String? = null,

    @SerializedName("u_job")
    @SerialName("u_job")
    var uJob: String? = null,

    @SerializedName("u_star")
    @SerialName("u_star")
    var uStar: Int? = null,

    @SerializedName("u_avatar")
    @SerialName("u_avatar")
    var uAvatar: String? = null,

    @SerializedName("u_birthday")
    @SerialName("u_birthday")
    var uBirthday: String? = null,

    @SerializedName("u_state")
    @SerialName("u_state")
    var uState: String? = null,

    @SerializedName("u_adrs1")
    @SerialName("u_adrs1")
    var uAdrs1: String? = null,

    @SerializedName("u_adrs2")
    @SerialName("u_adrs2")
    var uAdrs2: String? = null,

    @SerializedName("u_phone1")
    @SerialName("u_phone1")
    var uPhone1: String? = null,
    @SerializedName("u_phone2")
    @SerialName("u_phone2")
    var uPhone2: String? = null,
    @SerializedName("u_mobile1")
    @SerialName("u_mobile1")
    var uMobile1: String? = null,
    @SerializedName("u_mobile2")
    @SerialName("u_mobile2")
    var uMobile2: String? = null,
    @SerializedName("u_type")
    @SerialName("u_type")
    var uType: Int? = null,
    @SerializedName("u_promo_code")
    @SerialName("u_promo_code")
    var uPromoCode: Long? = null,
    @SerializedName("created_at")
    @SerialName("created_at")
    var createdAt: String? = null,

    var credit: Long? = 0
)
