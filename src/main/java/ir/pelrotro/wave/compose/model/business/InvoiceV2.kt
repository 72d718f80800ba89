/*
 * Models one invoice record whose money and count fields are held as strings and whose timestamps
 * default to the current time from getSQLiteNowFormatted. getTypeAsString turns the isDraft and
 * invoiceType codes into a display label, and falls back to the raw invoiceType number for unknown
 * types.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.compose.util.format
import java.util.Calendar

data class InvoiceV2(
    var id: Long = 0,
    val isDraft: Int,
    val financialYearId: Long? = null,
    val invoiceType: Int,
    val personId: Long,
    var categoryId: Long,
    val code: String,
    val description: String? = null,
    val totalPrice: String,
    val discount: String,
    val discountUnitTotal: String,
    val transport: String,
    val tax: String,
    val totalCount: String,
    val payable: String,
    val payableRemaining: String,
    val recordAt: String? = null,
    val voucherId: Long? = null,
    val createdAt: String = getSQLiteNowFormatted(),
    val updatedAt: String = getSQLiteNowFormatted(),
    val deletedAt: String? = null,

    @Deprecated(message = "user person_id")
    val personName: String? = null,
    val visitorId: Long? = null
) {
    /**
     * Each constant carries a fixed Long id starting at 1; categoryId is a plain Long, so nothing
     * here ties its value to these ids.
     */
    enum class CategoryId(val id: Long) {
        NoCat(1),
        TasvieShode(2),
        Bedehkar(3),
        Bestankar(4)
    }

    /**
     * With containType true, a status prefix is joined to the type label, so status 2 still shows
     * the type. With containType false, status 1 or 2 replaces the type label entirely.
     */
    fun getTypeAsString(containType: Boolean): String {
        if (containType) {
            return when (isDraft) {
                0 -> ""
                1 -> "پیش "
                2 -> "فسخ شده"
                else -> ""
            } + when (invoiceType) {
                1 -> "فاکتور فروش"
                2 -> "فاکتور خرید"
                3 -> "مرجوعی فروش (in prg)"
                4 -> "مرجوعی خرید (in prg)"
                else -> invoiceType.toString()
            }
        }

        return when (isDraft) {
            1 -> "پیش فاکتور"
            2 -> "فسخ شده"
            else -> when (invoiceType) {
                1 -> "فاکتور فروش"
                2 -> "فاکتور خرید"
                3 -> "مرجوعی فروش (in prg)"
                4 -> "مرجوعی خرید (in prg)"
                else -> invoiceType.toString()
            }
        }
    }
}

/**
 * The createdAt and updatedAt defaults call this on each construction, while copy() keeps an
 * instance's existing timestamps.
 */
fun getSQLiteNowFormatted(): String {
    return Calendar.getInstance().format(true)
}
