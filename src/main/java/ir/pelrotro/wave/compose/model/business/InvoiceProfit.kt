/*
 * Holds one invoice's profit figures, with and without discount, together with its customer, and
 * renders its stored date in one of two ways: always in the Persian calendar, or in the calendar
 * the user has chosen in settings.
 */
package ir.pelrotro.wave.compose.model.business

import android.content.Context
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.util.convertDatesToUserCalendar
import java.util.Calendar

data class InvoiceProfit (var fID: Int, var fNum: Int, var fDate: String, var fProfit: Long, var fProfitWithDiscount: Long,
                            var fCustomerID: Int, var fCustomerName: String){

    /** fDate in the Persian calendar, whatever calendar the user has chosen. */
    val persianDate: String get() = Extra.Milady2Persian(fDate)

    fun getDate(context: Context): String {
        var calendarType: BaseContract.CalendarType? = Setting(context).calendarType
        // The calendar type is read from Setting on each call, and a null value makes !! throw a
        // NullPointerException.
        return Calendar.getInstance().convertDatesToUserCalendar(fDate, calendarType!!)
    }
}
