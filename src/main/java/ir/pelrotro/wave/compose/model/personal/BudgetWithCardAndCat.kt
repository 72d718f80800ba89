package ir.pelrotro.wave.compose.model.personal

import android.content.Context
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * Room fills card and category by matching card_id and cat_id; each is null when no matching row
 * exists.
 */
data class BudgetWithCardAndCat(
    @Embedded val budget: Budget,
    @Relation(
        parentColumn = "card_id",
        entityColumn = "id",
        entity = Card::class
    )
    val card: Card?,
    @Relation(
        parentColumn = "cat_id",
        entityColumn = "id",
        entity = Category::class
    )
    val category: Category?,
) {
    /**
     * Not a table column; stays null until a caller sets it after the query.
     */
    @Ignore
    var sumTrans: SumCategory? = null

    // sumTrans is outside the constructor, so it is compared here too: a state whose sums changed
    // is then a new state.
    override fun equals(other: Any?) = other is BudgetWithCardAndCat && budget == other.budget &&
        card == other.card && category == other.category && sumTrans == other.sumTrans

    /**
     * The argument order gives a positive count for a budget end date still ahead and a negative
     * one for a passed date, as the branches below assume.
     */
    fun getLeftReturnDaysString(context: Context): String {
        val left =
            Extra.daysBetween(
                calendarToString(),
                getFromToDate(false)
                )

        val strToShow = when (left) {
            1L -> context.getString(R.string.tomorrow)
            -1L -> context.getString(R.string.yesterday)
            0L -> context.getString(R.string.today)
            else -> {
                // Values of two or more days ahead land here; -left keeps the past count positive
                // for the string.
                if (left > 0)
                    context.getString(R.string.days_later, left)
                else
                    context.getString(R.string.days_ago, -left)
            }
        }
        return strToShow
    }

    /**
     * Mode 30 ranges over the current month and 365 over the current year, whatever the stored
     * dates say.
     */
    fun getFromToDate(getFromDate : Boolean): String {
        var from = ""
        var to = ""
        // 1: daily, 30: this month, 365: this year; any other mode uses the budget's own range
        when (budget.mode) {
            1 -> {
                from = calendarToString()
                to = calendarToString()
            }

            30 -> {
                from = Extra.getFromToThisMonth()[0]
                to = Extra.getFromToThisMonth()[1]
            }

            365 -> {
                from = Extra.getFromToThisYear()[0]
                to = Extra.getFromToThisYear()[1]
            }

            else -> {
                // A missing stored date gives an empty string rather than null.
                from = budget.from_date ?: ""
                to = budget.to_date ?: ""
            }

        }
        if (getFromDate)
            return from
        else
            return to
    }
}
