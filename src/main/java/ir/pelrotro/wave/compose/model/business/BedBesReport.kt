/*
 * Holds one customer's account report as nullable strings; sumAll reads the raw _sumAll text,
 * parses it as a Double and formats it with the KEYS.Decimal_3 pattern and English symbols.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.KEYS
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class BedBesReport(
    var showName: String?,
    var customerID: String? ,
    var customerName: String? ,
    var shopName: String? ,
    var adrs1: String? ,
    var tel1: String? ,
    var tel2: String? ,
    var _sumAll: String = "0",

    var recAmount: String?,
    var payAmount: String?,
    var remainBuyInvoice: String? ,
    var remainSellInvoice: String? ,
    var firstCache: String? ,


    ) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var sumAllAbs: String = "0"

    // Formatted view of the raw _sumAll value
    var sumAll: String
        get() = "${
            (DecimalFormat(
                KEYS.Decimal_3,
                DecimalFormatSymbols.getInstance(Locale.ENGLISH)
            ).format(_sumAll.toDouble())).toString()
        }"
        set(value) {
            _sumAll = "$value"
        }

}
