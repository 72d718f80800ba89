/*
 * Holds one row of a customer's ledger report and derives its display fields from rowType, type,
 * price and status. The bedehi and bestandan getters split price into two amount columns by
 * rowType and type, and title builds a label from the same fields. The date getter formats mdate
 * for every row except the opening balance. The companion constants are the rowType and type
 * values these getters compare against.
 */
package ir.pelrotro.wave.compose.model.business

import android.util.Log
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract

data class ReportCustomerInvoiceReceives(
    var id: Int? = null,
    var c_id: Int? = null,
    var type: Int? = null,
    var mdate: String? = null,
    var desc: String? = null,
    var factor_number: String? = null,

    var rowType: String? = null,
    var status: Int? = null,

    var price: Long,
    var unitPrice: Long? = null,
    var dtlTitle: String? = null,
    var isDtlFactor: Boolean? = null
) {

    // Debit amount of this row
    val bedehi: Long
        get() {
            // At most one branch below assigns, since the rowType tests exclude each other;
            // unmatched rows such as R_RECIVE give 0. Example: a perBalance row with price -500
            // gives 500 here and 0 in bestandan.
            var amount = 0L
            if (rowType == R_PER_BALANCE)
                if (price < 0)
                    amount = Math.abs(price)
            // endsWith also matches prefixed kinds such as "per|factor" and "cancel|factor", so
            // they count as factors; a factor whose type is neither 0 nor 1 gives 0.
            if (rowType?.endsWith(R_FACTOR) == true)
                if (type == SELL_FACTOR)
                    amount = price
            if (rowType == R_PAY)
                amount = price

            Log.d("calcSumAll", " $rowType $amount ")

            return amount
        }

    // Credit amount of this row
    val bestandan: Long
        get() {
            var amount = 0L
            // An opening balance with price exactly 0 yields 0 in both getters.
            if (rowType == R_PER_BALANCE)
                if (price > 0)
                    amount = Math.abs(price)
            if (rowType?.endsWith(R_FACTOR) == true)
                if (type == Buy_FACTOR)
                    amount = price
            if (rowType == R_RECIVE)
                amount = price

            return amount
        }
    val title: String?
        get() {

            if (rowType == R_PER_BALANCE)
                return "مانده از قبل"

            // Any row other than the opening balance returns dtlTitle here when isDtlFactor is
            // true, even a pay or receive row, and dtlTitle may be null.
            if (isDtlFactor == true) return dtlTitle
            if (rowType?.endsWith(R_FACTOR) == true) {
                val rTitle =
                    if (rowType == "per|factor") "پ. فاکتور"
                    else if (rowType == "cancel|factor") "ف.فسخ شده"
                    else if (rowType == R_FACTOR) "فاکتور"
                    else "فاکتور نوع نامعلوم "
                // Any type other than SELL_FACTOR, including null, gets the buy label.
                val fType = if (type == SELL_FACTOR) "فروش" else "خرید"

                return rTitle + fType + " " + this.factor_number
            }

            // Every remaining rowType other than R_PAY, including null, is labelled as a receive.
            val action = if (rowType == R_PAY) "پرداخت " else "دریافت "
            val payType = if (type == BaseContract.RecevieType.NAGHD.value) "نقد" else "چک"

            var taiid = ""
            // Cash rows get no status suffix; for other rows an unmapped status still leaves a
            // single trailing space.
            if (type != BaseContract.RecevieType.NAGHD.value) {
                taiid = when (status) {
                    Receive.STATUS_KHARJ_SHODE -> "خرج شده"
                    0 -> " در جریان"
                    1 -> "کلر شده"
                    2 -> "پاس شده"
                    3 -> "برگشتی"
                    4 -> "مسترد شده"
                    else -> ""
                }
                taiid = " $taiid"
            }
            return action + payType + taiid
        }

    val date: String?
        get() {
            if (rowType == R_PER_BALANCE) return "    "
            return Extra.Milady2Persian(mdate)
        }

    companion object {
        const val R_PER_BALANCE = "perBalance"

        const val Buy_FACTOR = 0
        const val SELL_FACTOR = 1

        const val R_FACTOR = "factor"
        const val R_PAY = "pay"
        const val R_RECIVE = "rec"

    }
}
