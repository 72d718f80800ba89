/*
 * Models one invoice line whose quantities and prices are kept as strings, and works out the line
 * total from them.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra

data class InvoiceRow(
    var id: Int? = null,
    var invoice_id: Int,
    val metraj: String,
    val vahed: String,
    val vahed_price: String,
    val title: String,
    val extra: String?,
    val product_id: Int = -1,
    val Is_returned: Int = 0,
    val cal_in_Inventory: Int = 0,
    val vahed_price_w_takhfif: String,
    val equivalentOrgUnit: String,
    val desc: String? = "",
) {
    /**
     * withDiscount picks vahed_price_w_takhfif over vahed_price; for example, equivalentOrgUnit
     * "2" and a price of "1500" give the expression "2×1500", which is 3000.0.
     */
    fun sum(withDiscount: Boolean): Double {
        return try {
            // Evaluates "equivalentOrgUnit × unit price" with the app's expression calculator
            Extra.Calculator("$equivalentOrgUnit×${if (withDiscount) vahed_price_w_takhfif else vahed_price}")
        } catch (e: Exception) {
            // Any exception from the calculator is logged, and the row then counts as zero.
            e.printStackTrace()
            0.0
        }
    }}
