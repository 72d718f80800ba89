/*
 * Request payloads that describe a user's device, app build, usage counts and ad attribution. Each
 * UserInfoRequest field carries both a kotlinx.serialization and a Gson annotation with the same
 * key, so either library writes the same JSON.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The counts are strings, not numbers. The Kotlin property packageName maps to the JSON key
 * "package" because `package` is a keyword. productCount defaults to "0", dbIntegrityOk to true
 * and adtrace to null. The five nullable ad fields have no default, so every constructor call must
 * pass them, even as null.
 */
@Serializable
data class UserInfoRequest(

    @SerialName("market")
    @SerializedName("market")
    var market: String,

    @SerialName("versionName")
    @SerializedName("versionName")
    var versionName:String,

    @SerialName("osInfo")
    @SerializedName("osInfo")
    var osInfo: String,

    @SerialName("deviceName")
    @SerializedName("deviceName")
    var deviceName: String,

    @SerialName("package")
    @SerializedName("package")
    var packageName: String,

    @SerialName("metrixUserID")
    @SerializedName("metrixUserID")
    var metrixUserID: String,

    @SerialName("invoice_count")
    @SerializedName("invoice_count")
    var invoiceCount: String,

    @SerialName("product_count")
    @SerializedName("product_count")
    var productCount: String = "0",

    @SerialName("people_count")
    @SerializedName("people_count")
    var peopleCount: String,

    @SerialName("transaction_count")
    @SerializedName("transaction_count")
    var transactionCount: String,


    @SerialName("adsName")
    @SerializedName("adsName")
    var adsName: String?,

    @SerialName("adsGroup")
    @SerializedName("adsGroup")
    var adsGroup: String?,

    @SerialName("campaign")
    @SerializedName("campaign")
    var campaign: String?,

    @SerialName("adsNetwork")
    @SerializedName("adsNetwork")
    var adsNetwork: String?,

    @SerialName("adsSubGroup")
    @SerializedName("adsSubGroup")
    var adsSubGroup: String?,


    @SerialName("db_integrity_ok")
    @SerializedName("db_integrity_ok")
    var dbIntegrityOk: Boolean = true,

    @SerialName("adtrace")
    @SerializedName("adtrace")
    var adtrace: AddtraceDeails? = null,
)

/**
 * Only Gson annotations are present, but each property name already equals its key, so
 * kotlinx.serialization emits the same keys. The token, network and campaign are required non-null
 * values.
 */
@Serializable
data class AddtraceAttribution(
    @SerializedName("adtrace_trace_token")
    var adtrace_trace_token: String,

    @SerializedName("adtrace_network")
    var adtrace_network: String,

    @SerializedName("adtrace_campaign")
    var adtrace_campaign: String,

    @SerializedName("adtrace_adgroup")
    var adtrace_adgroup: String?,

    @SerializedName("adtrace_creative")
    var adtrace_creative: String?,

    @SerializedName("adtrace_click_url")
    var adtrace_click_url: String?,
)
