/*
 * Lists the calendar screen's four tabs, pairing each one with an integer index and a string
 * resource title.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen

import android.content.Context
import androidx.annotation.StringRes
import ir.pelrotro.wave.R

enum class TabTypes(val index: Int, @StringRes val title: Int) {
    TRANSACTIONS(0, R.string.transactions),
    INVOICES(1, R.string.invoices),
    NOTES(2, R.string.notes),
    BIRTHDAYS(3, R.string.birthdays);

    /**
     * Turns the title resource into text through the given context.
     */
    fun title(context: Context) : String {
        return context.resources.getString(this.title)
    }
}
