/*
 * Holds one invoice line whose amounts are kept as text, and computes its total by building the
 * expression "coefficient×price" and passing it to Extra's calculators. sum returns a Double and
 * sumAsString returns text; both return zero if anything throws.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra

data class InvoiceItem(
    var id: Long = 0,
    val ieId: Long? = null,
    var invoiceId: Long,
    val productId: Long? = null,
    val productName: String,
    val price: String,
    val priceSum: String,
    val coefficient: Double,
    val count: String,
    val discount: String,
    val discountSum: String,
    val description: String? = null,
    val unitId: Long? = null,
    val unitName: String,
    val subUnitId: Long? = null,
    val subUnitName: String? = null,
    val stockApply: Int,
    val isTrash: Int,
    val tax: String? = null,
    val taxPercent: Double? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val deletedAt: String? = null,
    val sort: Int? = null,
    val weight: Double? = null,
    val unitPriceWDiscount: String
    ) {

    fun sum(withDiscount: Boolean): Double {
        return try {
            // The unit price comes from unitPriceWDiscount when withDiscount is set, otherwise
            // from price; for example, coefficient 2.0 and price "1500" give "2.0×1500".
            val t = coefficient.toString() + "×" + (if (withDiscount) unitPriceWDiscount else price)
            Extra.Calculator(t)
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    fun sumAsString(abs: Boolean, withDiscount: Boolean): String {
        try {
            val firstFactor = coefficient
            var secondFactor = if (withDiscount) unitPriceWDiscount else price
            // abs removes every minus sign from the price text only, so "-1500" becomes "1500",
            // while a negative coefficient keeps its sign.
            if (abs) secondFactor = secondFactor.replace("-", "")
            val t = firstFactor.toString() + "×" + secondFactor
            return Extra.CalculatorString(t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when building or evaluating the expression threw.
        return "0"
    }
}
