/*
 * Holds optional text values that kotlinx.serialization maps to and from snake_case keys, with one
 * property per key.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is mutable and defaults to null, so an instance can start empty and be filled
 * field by field. Totals, balances, codes and times stay strings, with no numeric or date parsing.
 */
@Serializable
data class SmsPanelParam(
    @SerialName("person_shop_name") var personShopName: String? = null,
    @SerialName("person_display_name") var personDisplayName: String? = null,
    @SerialName("invoice_total") var invoiceTotal: String? = null,
    @SerialName("invoice_code") var invoiceCode: String? = null,
    @SerialName("person_balance") var personBalance: String? = null,
    @SerialName("person_address1") var personAddress1: String? = null,
    @SerialName("shop_name") var shopName: String? = null,
    @SerialName("shop_unit") var shopUnit: String? = null,
    @SerialName("person_name") var personName: String? = null,
    @SerialName("current_time") var currentTime: String? = null,
    @SerialName("invoice_record_at") var invoiceRecordAt: String? = null,
)
