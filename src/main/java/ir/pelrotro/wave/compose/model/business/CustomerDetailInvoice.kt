/*
 * Models one row of a customer statement: a prior balance, an invoice of some kind, a receipt or a
 * payment. The bestandan and bedehi getters each read the same price and put it in either the
 * credit column or the debit column, depending on rowType and type, so each row fills at most one
 * of them. getTitle and getDesc build the Persian display text from the same fields. date turns
 * createDate into a Jalali string, getAttaches finds the row's stored images, and mustCalc tells
 * callers whether the row counts toward totals.
 */
package ir.pelrotro.wave.compose.model.business

import android.content.Context
import android.util.Log
import io.sentry.Sentry
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.BaseContract.RecevieType
import ir.pelrotro.wave.compose.util.setDateTime
import ir.pelrotro.wave.compose.util.toJalali
import java.io.File
import java.util.Calendar

data class CustomerDetailInvoice(
    var createDate: String? = null,
    var rturned: Int? = 0,
    var id: Int? = null,
    var type: Int? = null,
    var price: String? = null,
    var unitPrice: String? = null,
    var status: Int? = null,
    var rowType: String? = null,
    var desc: String? = null,
    var rowDesc: String? = null,
    var factorNumber: String? = null,
    var customerId: String? = null,
    var mandah: Double? = null
) {

    companion object {
        const val R_FACTOR = "factor"
        const val R_PER_BALANCE="perBalance"
        const val R_RECIVE="rec"
        const val R_PAY="pay"
    }

    /**
     * Credit amount. A trailing minus is dropped, so "1500-" becomes 1500.0. A leading minus is
     * kept, so "-1500" parses to -1500.0; a prior-balance row then lands in bedehi instead. A
     * price that is null or can't be parsed gives 0.0.
     */
    val bestandan: Double
        get() {
            var s = price
            if (s?.endsWith("-") == true)
                s = price?.replace("-", "")
            var d = 0.0
            try {
                val f = s?.toDoubleOrNull() ?: 0.0
                d = if (rowType == R_PER_BALANCE && f > 0) Math.abs(f)
                else if (rowType!=null&&rowType!!.endsWith(R_FACTOR)) {
                    if (type == BaseContract.InvoiceType.BUY.type) f else 0.0
                } else if (rowType == R_RECIVE) f
                else 0.0
            } catch (ex: Exception) {
                Log.e("err", Log.getStackTraceString(ex))
                Sentry.captureException(ex)
            }
            Log.d("bestankary", "bestankary ${rowType} $price => $d")
            return d
        }
    /**
     * Mirror of bestandan. A negative prior balance is stored as its absolute value, sale invoices
     * and payments count as debit, and every other row gives 0.0.
     */
    val bedehi: Double
        get() {
            var s = price
            if (s?.endsWith("-") == true)
                s = price?.replace("-", "")
            var d = 0.0
            try {
                val f = s?.toDoubleOrNull() ?: 0.0
                d = if (rowType == R_PER_BALANCE && f < 0) Math.abs(f)
                else if (rowType!=null&&rowType!!.endsWith(R_FACTOR)) {
                    if (type == BaseContract.InvoiceType.SALE.type) f else 0.0
                } else if (rowType == R_PAY) f
                else 0.0
            } catch (ex: Exception) {
                Log.e("err", Log.getStackTraceString(ex))
                Sentry.captureException(ex)
            }
            Log.d("bedehkary", "bedehkary ${rowType} $price => $d")

            return d
        }

    /**
     * Detail reports reuse desc for invoices, replacing its fixed placeholder phrase with the tax,
     * discount and transport titles from setting. Otherwise the title joins the invoice kind, sale
     * or purchase, and the number. For cash rows the title has no status text and no number.
     * Cheque rows add their status text and the number in parentheses.
     */
    fun getTitle(isDetailReport: Boolean, setting: Setting): String {
        if (rowType == R_PER_BALANCE) return "مانده از قبل"
        else return when {
            rowType?.endsWith(R_FACTOR) == true -> {
                if (isDetailReport)
                    desc?.replace("\u0645\u0627\u0644\u06cc\u0627\u062a\u060c\u062a\u062e\u0641\u06cc\u0641 \u0648...", "${setting.getTaxTitle(false)},${setting.getGeneralDiscountTitle(false)},${setting.getTransportTitle(false)} و...") ?: ""
                else "${when (rowType) {
                    "factor" -> "فاکتور"
                    "per|factor" -> "پ. فاکتور"
                    "cancel|factor" -> "ف.فسخ شده"
                    else -> "فاکتور نوع نامعلوم"
                }}${if (this.type == BaseContract.InvoiceType.SALE.type) "فروش" else "خرید"} ${factorNumber}"
            }
            else -> "${if (rowType == R_PAY) "پرداخت " else "دریافت "}${if (type == RecevieType.NAGHD.value) "نقد" else "چک"}${if (type == RecevieType.NAGHD.value) "" else " "}${when (status) {
                Receive.STATUS_KHARJ_SHODE -> "خرج شده"
                0 -> " در جریان"
                1 -> "کلر شده"
                2 -> "پاس شده"
                3 -> "برگشتی"
                4 -> "مسترد شده"
                else -> ""
            }}${if (type == RecevieType.NAGHD.value) "" else "(${factorNumber})"}"
        }
    }

    /**
     * In a detail report an invoice shows its short title (getTitle with false) above rowDesc.
     * Otherwise it shows desc above rowDesc. Receipt and payment rows give desc, or "" when desc
     * is null.
     */
    fun getDesc(isDetailReport: Boolean, setting: Setting): String {
        return if (rowType == "perBalance") ""
        else if (rowType != R_PAY && rowType != R_RECIVE) {
            if (rowType?.endsWith(R_FACTOR) == true)
                "${if (isDetailReport) getTitle(false, setting) else desc ?: ""}\n${rowDesc ?: ""}"
            else ""
        } else (desc ?: return "")

    }

    /**
     * A null, empty or under-3-character createDate gives "". Strings shorter than 11 characters
     * go through Extra.Milady2Persian, and longer ones are parsed with setDateTime. Either way the
     * first two characters of the result are dropped.
     */
    val date: String
        get() = createDate?.ifEmpty { null }?.let { date ->
            if (date.length<3) return ""
            return if (date.length < 11) Extra.Milady2Persian(date).substring(2) else Calendar.getInstance().setDateTime(date).toJalali().substring(2)
        } ?: ""

    fun getAttaches(context: Context): List<String>? {
        // Only the exact "factor" maps to a folder, so "per|factor" and "cancel|factor" rows get
        // null.
        val fileKeys = when (rowType) {
            R_FACTOR -> "invoice"
            R_RECIVE, R_PAY -> "rcv"
            else -> null
        }
        return if (id == null || fileKeys == null) null
        else {
            val address = Extra.getDocImgAdrs(context, fileKeys, id!!)
            // File.list gives null when the path is not a directory, and that case returns null
            // here. Only .jpg names other than temp.jpg are kept, with case ignored. The result
            // can be an empty list.
            val files = File(address).list()
            if (files.isNullOrEmpty())
                null
            else files.filter { it.endsWith(".jpg",ignoreCase=true) && !it.equals("temp.jpg", true) }.toList().map { "${address}/${it}" }
        }
    }

    /**
     * Rows other than receipts and payments, and cash receipts and payments, always count. With
     * CHQMOD_ALL, cheques count unless their status is 3 or 4. In any other mode only status 2 or
     * 5 counts.
     */
    fun mustCalc(chkCtype: Int): Boolean {
        return if (rowType != R_RECIVE && rowType != R_PAY) true
        else if (type == RecevieType.CHECK.value) {
            when (chkCtype) {
                KEYS.CHQMOD_ALL -> status != 3 && status != 4
                else -> status == 2 || status == 5
            }
        } else true

    }
}
