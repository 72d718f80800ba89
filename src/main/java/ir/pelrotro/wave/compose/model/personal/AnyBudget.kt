/*
 * Holds one budget row with its received and paid totals, and works out its period and a
 * relative-day label. getLeftReturnDaysString takes the end date from getFromToDate. For modes 1,
 * 30 and 365 that date comes from the current calendar; other modes use the stored dates. query
 * produces the rows.
 */
package ir.pelrotro.wave.compose.model.personal

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * recive and pay hold the text sums named rec and pay in query.
 */
@Deprecated("")
data class AnyBudget(
    var recive: String,
    var pay: String,
    var budgetID: Long?,
    var amount: String,
    var catID: Long?,
    var cardID: Long?,
    var mode: Int?,
    var from_date: String?,
    var to_date: String?,
var isFav:Long,
var isArchive:Int,
   var card: Card?,
    var category: Category
) {

    fun getLeftReturnDaysString(): String {

        // Compares today with the period's end date; the sign convention comes from
        // Extra.daysBetween.
        val daysCount: Long = Extra.daysBetween(calendarToString(), getFromToDate(false))

        // Only -1, 0 and 1 get fixed words; 5 gives "5" plus a future suffix, and -3 gives "3"
        // plus a past suffix.
        return if (daysCount == -1L) {
            "دیروز"
        } else if (daysCount == 0L) {
            "امروز"
        } else if (daysCount == 1L) {
            "فردا"
        } else if (daysCount > 0) {
            daysCount.toString() + " روز دیگه"
        } else {
            (-daysCount).toString() + " روز پیش"
        }
    }

    // Mode values match Budget.M_DAILY, M_MONTHLY and M_YEARLY; any other mode uses the stored dates.
    fun getFromToDate(getFromDate: Boolean): String {
        // Stay empty when a stored date is null, so callers can get "" but never null.
        var fromDate = ""
        var toDate = ""
        if (mode == null) {

            fromDate = from_date ?: ""
            toDate = to_date ?: ""
        } else {
            when (mode) {
                1 -> {
                    fromDate = calendarToString()
                    toDate = calendarToString()
                }
                30 -> {
                    fromDate = Extra.getFromToThisMonth()[0]
                    toDate = Extra.getFromToThisMonth()[1]
                }
                365 -> {
                    fromDate = Extra.getFromToThisYear()[0]
                    toDate = Extra.getFromToThisYear()[1]
                }
                else -> {
                    fromDate = from_date ?: ""
                    toDate = to_date ?: ""
                }
            }
        }
        return if (getFromDate) fromDate else toDate
    }

    companion object {
        /**
         * The left join keeps budgets with no matching transactions, and their sums become "0". A
         * t_type ending in + counts as received and one ending in - as paid, with one row per
         * budget.
         */
        const val query =
            "SELECT  \n" + "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%+\" THEN t_price END),0)as TEXT) as rec,CAST(ifnull(sum(CASE WHEN t_type LIKE \"%-\" THEN t_price END),0)as TEXT) as pay,\n" + "budgets.bdgt_id,budgets.bdgt_amount,budgets.bdgt_cat_id,budgets.bdgt_card_id,budgets.bdgt_mode,budgets.bdgt_from_date,budgets.bdgt_to_date,budgets.bdgt_is_fav,budgets.bdgt_is_archive \n" + "from tb_budget as  budgets \n" + "left join  view_all_trans as tran on budgets.bdgt_cat_id=tran.t_cat_id\n" + "group by budgets.bdgt_id"
    }
}
