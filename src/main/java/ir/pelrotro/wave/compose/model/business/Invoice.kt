/*
 * Holds one invoice record, with its money amounts stored as strings and its kind stored as
 * integer flags. getTypeAsString builds a display label for that kind from isProForma and
 * isSellInvoice.
 */
package ir.pelrotro.wave.compose.model.business

data class Invoice(
    var id: Int? = null,
    val customerId: Int = -1,

    @Deprecated(message = "very old versions")
    val customer_name: String? = null,

    val date: String,

    val desc: String? = null,

    @Deprecated(message = "not used")
    val extra: String? = null,

    @Deprecated(message = "very old versions")
    val beyane: String? = "0",

    val transportCost: String? = "0",

    val tax: String? = "0",

    val discount: String? = "0",

    @Deprecated(message = "for old invocie,use invoiceWithRowAndReceive.bedehkar()")
    val bedehkar: String? = "0",


    var payStatus: Int? = 0,

    @Deprecated(message = "very old versions")
    val payType: Int? = -1,

    var isProForma: Int? = 0,

    @Deprecated(message = "duplicate,use time")
    val invoiceTime: String? = "0",

    var isSellInvoice: Int? = 0,
    var invoiceNumber: String?,

    val time: String? = "00:00",

    val visitorId: Int? = 0

) {

    fun getTypeAsString(containType: Boolean): String {
        // With containType true, a prefix chosen by isProForma (1 or 2, else empty) is joined to
        // the sell or buy label. So isProForma 2 with isSellInvoice 1 gives the cancelled text
        // followed by the sell label.
        return if (containType) {
            val t = when (isProForma) {
                1 -> "پیش "
                2 -> "فسخ شده"
                else -> ""
            }
            // A null isSellInvoice, or any value other than 1, gives the buy label.
            val tt = when (isSellInvoice) {
                1 -> "فاکتور فروش"
                else -> "فاکتور خرید"
            }
            "$t$tt"
        } else {
            // Here isProForma 1 or 2 returns its own fixed label. Only other values, including
            // null, reach the isSellInvoice check.
            when (isProForma) {
                1 -> "پیش فاکتور"
                2 -> "فسخ شده"
                else -> {
                    when (isSellInvoice) {
                        1 -> "فاکتور فروش"
                        else -> "فاکتور خرید"
                    }
                }
            }
        }
    }

    /**
     * These are mutable vars on the companion, so any reassignment is seen by every caller.
     */
    companion object {
        var TASVIYESHODE = 0
        var BEDEHKAR = 1
        var BESTANKAR = 2
        var ISINVOICE = -85
    }

}
