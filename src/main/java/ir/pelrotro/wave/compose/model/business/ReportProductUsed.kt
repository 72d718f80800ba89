/*
 * Holds one product-usage report row and derives display text from it. rowType is matched against
 * the companion's type codes to build titleDetail. isInvoice changes that label: 1 adds a prefix
 * and 2 adds a suffix. calcSecUnit converts amount into the secondary unit through the calculator
 * helper, and datePersian reformats the stored date.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra
import okhttp3.internal.toLongOrDefault

data class ReportProductUsed(
    var id: Long,
    var amount: String,
    var unit: String?,
    var secondaryUnit: String?,
    var secondaryUnitEquivalent: String?,
    var rowType: String,
    var date: String,
    var productID: Long?,
    var isInvoice: Int?,
    var factorNumber: Long?,
    var factorID: Int?,
    var customerName: String?,
    var title: String?,
    var name: String?,
    var customerID: Long?,
    var visitorID: Long?,
    var callInInventory: Int,
    var sellExit: Int,
    var price: String,
    var fee: String,
    var totalAmount: Double,
    var totalPrice: Long,
) {
    /**
     * Sort keys for the report; this class only declares them and never reads them.
     */
    enum class OrderBy {
        GroupedTotalAmount,
        GroupedTotalPrice,
        DetailsNewest,
        DetailsOldest,
        DetailsProductAlpha
    }
    /**
     * True only when isInvoice is exactly 1; null or any other value gives false.
     */
    fun isCalcInvoice(): Boolean = this.isInvoice?.equals(1) ?: false
    fun calcSecUnit(): String {
        // Gives an empty string when either secondary field is null. With amount "12", equivalent
        // "4" and unit "box", the string "12÷4" goes to the calculator and " box" is appended to
        // its result. An amount that is not numeric enters the expression as 0.
        val result: String = if (this.secondaryUnit == null || this.secondaryUnitEquivalent == null) ""
        else {
            // the division is evaluated by the calculator from an expression string
            val sult: String = Extra.CalculatorString("${amount.toBigDecimalOrNull()?.toPlainString() ?: 0}\u00f7${secondaryUnitEquivalent}") + " ${secondaryUnit}"
            sult
        }
        return result
    }

    companion object {
        /**
         * Type codes that titleDetail compares against rowType.
         */
        const val T_BUY_F: String = "buyfactor"
        const val T_IN: String = "input"
        const val T_OUT: String = "output"
        const val T_RTN_BUY_F: String = "rtn_buyfactor"
        const val T_RTN_SELL_F: String = "rtn_sellfactor"
        const val T_SELL_F: String = "sellfactor"
    }

    val titleDetail: String get() {
        // The prefix and suffix only appear in the four factor labels; input and output rows
        // ignore them.
        val preFix: String = if (isInvoice?.equals(1) ?: false) "پیش "
        else ""
        val postFix: String = if (isInvoice?.equals(2) ?: false) " فسخی "
        else ""
        // An unknown rowType gives an empty title, and a null factorNumber or customerName is
        // printed as "null".
        return when (rowType) {
            ReportProductUsed.T_BUY_F -> "$preFix"+"ف.خرید${postFix} ${factorNumber} - ${customerName}"
            ReportProductUsed.T_SELL_F -> "$preFix"+"ف.فروش${postFix} ${factorNumber} - ${customerName}"
            ReportProductUsed.T_IN -> "ورود"
            ReportProductUsed.T_OUT -> "خروج"
            ReportProductUsed.T_RTN_BUY_F -> "مرجوعی $preFix"+"ف.خرید${postFix} ${factorNumber} - ${customerName}"
            ReportProductUsed.T_RTN_SELL_F -> "مرجوعی $preFix"+"ف.فروش${postFix} ${factorNumber} - ${customerName}"
            else -> ""
        }
    }

    /**
     * Converts the date with Extra.Milady2Persian, then drops the first two characters of the
     * result.
     */
    val datePersian:String
        get() = Extra.Milady2Persian(this.date).drop(2)
}
