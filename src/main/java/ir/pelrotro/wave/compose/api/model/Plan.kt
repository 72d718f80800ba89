/*
 * Holds one plan record as a flat set of nullable, mutable fields, with a nested discount and
 * promotion, so the same JSON payload can be decoded with either Gson or kotlinx.serialization.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property carries matching Gson and kotlinx names, so both libraries read and write the same
 * snake_case keys. Every property defaults to null, so Kotlin also generates a no-argument
 * constructor, and a key missing from the payload leaves its field null under either library.
 * Yes/no values such as is_real and p_active stay as Int, and p_price and p_invoice_limit stay as
 * String, so callers must convert or compare these raw values themselves.
 */
@Serializable
data class Plan(
    @SerializedName("p_id")
    @SerialName("p_id")
    var id: Int? = null,
    @SerializedName("is_real")
    @SerialName("is_real")
    var isReal: Int? = null,
    @SerializedName("p_order")
    @SerialName("p_order")
    var order: Int? = null,
    @SerializedName("p_name")
    @SerialName("p_name")
    var name: String? = null,
    @SerializedName("p_type")
    @SerialName("p_type")
    var type: String? = null,
    @SerializedName("p_pkg_name")
    @SerialName("p_pkg_name")
    var pkgName: String? = null,
    @SerializedName("p_sku")
    @SerialName("p_sku")
    var sku: String? = null,
    @SerializedName("p_condition")
    @SerialName("p_condition")
    var condition: String? = null,
    @SerializedName("p_price")
    @SerialName("p_price")
    var price: String? = null,
    @SerializedName("p_discount_id")
    @SerialName("p_discount_id")
    var discountId: String? = null,
    @SerializedName("p_img_url")
    @SerialName("p_img_url")
    var imgUrl: String? = null,
    @SerializedName("p_expire_period")
    @SerialName("p_expire_period")
    var expirePeriod: Int? = null,
    @SerializedName("p_invoice_limit")
    @SerialName("p_invoice_limit")
    var invoiceLimit: String? = null,
    @SerializedName("p_description")
    @SerialName("p_description")
    var description: String? = null,
    @SerializedName("p_details")
    @SerialName("p_details")
    var details: String? = null,
    @SerializedName("p_active")
    @SerialName("p_active")
    var active: Int? = null,
    @SerializedName("discount")
    @SerialName("discount")
    var discount: Discount? = null,
    @SerializedName("payment_url")
    @SerialName("payment_url")
    var paymentUrl: String? = null,
    @SerializedName("promotions")
    @SerialName("promotions")
    var promotions: Promotion? = null,
    @SerializedName("p_created_at")
    @SerialName("p_created_at")
    var createdAt: String? = null,
    @SerializedName("p_updated_at")
    @SerialName("p_updated_at")
    var updateAt: String? = null
)
