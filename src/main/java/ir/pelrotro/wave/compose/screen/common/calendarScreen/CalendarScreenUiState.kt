/*
 * Holds the calendar screen's immutable state: the shown month and its day items, the invoices,
 * transactions, notes and birthdays lists, and the current selection of date, events and tab.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen

import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.CalendarItem
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CalendarEvent
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate

data class CalendarScreenUiState(
    val expandMode: Boolean = false,
    val showMonthPDate: PersianDate = PersianDate(),
    val showMonthDays: List<CalendarItem> = listOf(),
    val invoicesList: List<InvoiceWithPerson> = listOf(),
    val transactionsList: List<AnyTransactionWithCardAndCat> = listOf(),
    val notesList: List<NoteWithCustomerAndTags> = listOf(),
    val birthdaysList: List<Customer> = listOf(),
    val slctdGDate: String = "",
    val slctdPDate: PersianDate? = null,
    val slctdEvents: List<CalendarEvent> = listOf(),
    val slctdTabIndex: Int = TabTypes.TRANSACTIONS.index,
)
