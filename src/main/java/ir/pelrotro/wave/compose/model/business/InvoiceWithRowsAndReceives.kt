/*
 * Bundles an Invoice with its customer, visitor, InvoiceRow rows and receives, and turns them into
 * amount text. bedehkar sums the row totals and receive prices and writes them with the invoice's
 * transport cost, tax and discount into one expression string. Extra.CalculatorString evaluates
 * that string. receivesDtl renders the receives as lines of text.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Customer

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class InvoiceWithRowsAndReceives(
    val invoice: Invoice,
    val customer: Customer?,
    val visitor: Customer?,
    val rows: List<InvoiceRow>?,
    val receives: List<Receive>?
) {
    // Amount owed: rows total + transport + tax - discount, minus receives when calcRcvs is set
    fun bedehkar(calcRcvs: Boolean = true): String {
        var sumRows = 0.0
        var sumRcvs = 0.0
        rows?.forEach {
            sumRows += it.sum(true)
        }
        // English symbols fix the decimal separator and digits regardless of the device locale, so
        // the expression text stays uniform.
        val format = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        // A price that fails to parse adds 0.0, and null rows or receives leave their sum at 0.0.
        receives?.forEach { sumRcvs += it.price.toDoubleOrNull() ?: 0.0 }

        // With calcRcvs false the receive term is the literal "0", so the text ends in "-0" and
        // the receives are left out of the amount.
        return Extra.CalculatorString(
            "${format.format(sumRows)}+${invoice.transportCost}+${invoice.tax}-${invoice.discount}-" +
                    "${if (calcRcvs) format.format(sumRcvs) else "0"}"
        )
    }

    /**
     * Returns an empty string when receives is null or empty, and otherwise ends every line with a
     * newline.
     */
    fun receivesDtl(moneyUnit: String): String {
        var str = ""
        if (receives != null){
            // Each line is the price through Extra.seRaghmBandi and the unit. CHECK types add the
            // check number and the converted check date. NAGHD types add the converted added date.
            receives.forEach{
                (Extra.seRaghmBandi(it.price) + moneyUnit + when (it.recType){
                   BaseContract.RecevieType.CHECK.value -> " چک (${it.checkNumber}) ${Extra.Milady2Persian(it.recCheckDate)}"
                   BaseContract.RecevieType.NAGHD.value -> " نقد"+Extra.Milady2Persian(it.addedDate)
                    else -> ""
               } + "\n").also { str += it }
            }
        }
        return str
    }
}
