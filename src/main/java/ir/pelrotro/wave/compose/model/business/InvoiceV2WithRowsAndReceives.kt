/*
 * Bundles an InvoiceV2 with its customer, visitor, item rows and receives, and builds the amount
 * owed. bedehkar writes the figures as one arithmetic expression string and hands it to
 * Extra.CalculatorString for the result.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Customer

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class InvoiceV2WithRowsAndReceives(
    val invoice: InvoiceV2,
    val customer: Customer?,
    val visitor: Customer?,
    val rows: List<InvoiceItem>?,
    val receives: List<Receive>?
) {
    // Amount owed: rows total + transport + tax - discount, minus receives when calcRcvs is set
    fun bedehkar(calcRcvs: Boolean = true): String {
        var sumRows = 0.0
        var sumRcvs = 0.0
        rows?.forEach {
            sumRows += it.sum(true)
        }
        // English symbols keep the decimal separator and digits independent of the device locale,
        // so the expression text is uniform.
        val format = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        // Unparseable prices add 0.0, and null rows or receives leave their sum at 0.0.
        receives?.forEach { sumRcvs += it.price.toDoubleOrNull() ?: 0.0 }

        return Extra.CalculatorString(
            "${format.format(sumRows)}+${invoice.transport}+${invoice.tax}-${invoice.discount}-" +
                    "${if (calcRcvs) format.format(sumRcvs) else "0"}"
        )
    }
}
