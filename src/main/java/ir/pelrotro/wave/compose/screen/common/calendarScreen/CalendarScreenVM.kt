/*
 * Drives a Persian-calendar screen: it keeps one immutable UI state in a StateFlow, builds the
 * month grid of day cells, and loads the transactions, invoices, notes, birthdays and calendar
 * events for the selected day. Selecting a day stores a formatted Calendar date string and the
 * Persian date, then rebuilds the grid and restarts day loading; changing the shown month only
 * rebuilds the grid. Events read from JSON are cached once and shared by grid building and day
 * loading. Day queries run as flow collectors that keep updating state until the next selection
 * cancels them.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.CalendarItem
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.DateConverter
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CalendarEvent
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.format
import ir.pelrotro.wave.compose.util.setDateJalali
import ir.pelrotro.wave.compose.util.calendar.getEventsForDay
import ir.pelrotro.wave.compose.util.calendar.readEventsFromJSON

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

@HiltViewModel
class CalendarScreenVM @Inject constructor(
    private val transactionRepository: AnyTransactionRepository,
    private val noteRepository: NoteRepository,
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository
) : ViewModel() {

    /**
     * Every change goes through update with copy, so writers on IO and Main coroutines replace the
     * whole state atomically instead of losing each other's fields.
     */
    private val _uiState = MutableStateFlow(CalendarScreenUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Holds the running day-loading coroutine so a new selection can cancel its collectors first;
     * otherwise flows for an earlier day would keep overwriting the lists.
     */
    private var initDayJob: Job? = null

    // store all events from json
    private var allEvents: List<CalendarEvent> = emptyList()

    val snackbarHostState = SnackbarHostState()
    /**
     * Each call launches its own coroutine, so the caller never waits for showSnackbar, which
     * suspends until the snackbar is dismissed.
     */
    val showSnack: (message: String) -> Unit = { message ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                message = message, withDismissAction = true
            )
        }
    }

    //region UI State
    fun updateExpandMode(value: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                expandMode = value
            )
        }
    }

    fun updateSelectedTabIndex(value: Int) {
        _uiState.update { currentState ->
            currentState.copy(
                slctdTabIndex = value
            )
        }
    }

    /**
     * Stores a clone so that later changes to the caller's object do not change the stored state.
     */
    private fun updateShowMonthPDate(value: PersianDate) {
        _uiState.update { currentState ->
            currentState.copy(
                showMonthPDate = value.clone()
            )
        }
    }

    private fun updateShowMonthDays(value: List<CalendarItem>) {
        _uiState.update { currentState ->
            currentState.copy(
                showMonthDays = value
            )
        }
    }

    private fun updateInvoicesList(value: List<InvoiceWithPerson>) {
        _uiState.update { currentState ->
            currentState.copy(
                invoicesList = value
            )
        }
    }

    private fun updateTransactionsList(value: List<AnyTransactionWithCardAndCat>) {
        _uiState.update { currentState ->
            currentState.copy(
                transactionsList = value
            )
        }
    }

    private fun updateNotesList(value: List<NoteWithCustomerAndTags>) {
        _uiState.update { currentState ->
            currentState.copy(
                notesList = value
            )
        }
    }

    private fun updateBirthdaysList(value: List<Customer>) {
        _uiState.update { currentState ->
            currentState.copy(
                birthdaysList = value
            )
        }
    }

    private fun updateSelectedGDate(value: String) {
        _uiState.update { currentState ->
            currentState.copy(
                slctdGDate = value
            )
        }
    }

    /**
     * A null value clears the selection; a non-null one is cloned like the shown month.
     */
    private fun updateSelectedPDate(value: PersianDate?) {
        _uiState.update { currentState ->
            currentState.copy(
                slctdPDate = value?.clone()
            )
        }
    }

    private fun updateSelectedEvents(value: List<CalendarEvent>) {
        _uiState.update { currentState ->
            currentState.copy(
                slctdEvents = value
            )
        }
    }

    //region Events
    fun selectPersianDate(pDate: PersianDate, context: Context) {
        // The date string is built from the Persian date before initDay runs, because initDay
        // reads it from the state as the query range.
        val cal = Calendar.getInstance()
        updateSelectedGDate(cal.setDateJalali(pDate.string).format())
        updateSelectedPDate(pDate)
        // The grid is rebuilt for the current shown month before initDay runs; if the selection
        // lies in another month, initDay's last coroutine switches the shown month and rebuilds it
        // again.
        setMonthDays(context)
        initDay(context)
    }

    /**
     * Unlike selectPersianDate this skips setMonthDays and lets initDay decide whether the grid
     * must be regenerated.
     */
    fun selectMonth(pDate: PersianDate, context: Context) {
        val cal = Calendar.getInstance()
        updateSelectedGDate(cal.setDateJalali(pDate.string).format())
        updateSelectedPDate(pDate)
        initDay(context)
    }

    fun selectMonthByIndex(month: Int, context: Context) {
        // Does nothing while no date is selected.
        val selectedStamp = _uiState.value.slctdPDate ?: return
        val destination = selectedStamp.clone()
        // Only the month changes; for example a selection of 1402/3/15 with month 7 becomes
        // 1402/7/15.
        destination.month = month
        destination.dayOfMonth = destination.dayOfMonth
        selectMonth(destination, context)
    }

    fun changeShowMonth(next: Boolean, context: Context) {
        // Works on a clone so the state object is not mutated in place; the selected date and day
        // lists stay unchanged.
        val monthP = _uiState.value.showMonthPDate.clone()
        monthP.rollMonthWithChecks(1, next, true)
        updateShowMonthPDate(monthP)
        setMonthDays(context)
    }
    //endregion

    //region Private Methods
    private fun initDay(context: Context) {
        // Cancels the previous day's collectors before new ones start.
        initDayJob?.cancel()
        initDayJob = viewModelScope.launch(Dispatchers.IO) {
            // Under supervisorScope a failing child, such as a bad birthday parse, does not cancel
            // the other loaders.
            supervisorScope {
                // Start and end are the same string, so every query covers one day; it is read
                // from state after the selection methods have written it.
                val stampStart = _uiState.value.slctdGDate
                val stampEnd = stampStart
                launch {
                    transactionRepository.getTransactions(
                        null, null, stampStart, stampEnd, Setting(context).chequesCalculateType, true
                    )
                        .distinctUntilChanged()
                        .collect { data ->
                            updateTransactionsList(data)
                        }
                }
                launch {
                    invoiceRepository.getInvoicesV2(
                        stampStart,
                        stampEnd
                    ).distinctUntilChanged()
                        .collect { data ->
                            updateInvoicesList(data)
                        }
                }
                launch {
                    noteRepository.getAllNotes(
                        null, "", null, false, stampStart, stampEnd
                    ).distinctUntilChanged()
                        .collect { data ->
                            updateNotesList(data)
                        }
                }
                launch {
                    // Splits on dashes and passes the second and third parts; for "2023-06-15" it
                    // passes 6 and 15. A string without a dash gives an empty birthday list.
                    if (stampStart.contains("-")) {
                        val parts = stampStart.split("-")
                        customerRepository.findBirthdaysCustomer(parts[1].toInt(), parts[2].toInt())
                            .distinctUntilChanged()
                            .collect { data ->
                                updateBirthdaysList(data)
                            }
                    } else {
                        updateBirthdaysList(emptyList())
                    }
                }
                launch {
                    // Loads the event list only once; setMonthDays fills the same cache.
                    if (allEvents.isEmpty()) allEvents = readEventsFromJSON(context)
                    val events = _uiState.value.slctdPDate?.let { stampEvent ->
                        getEventsForDay(stampEvent, allEvents)
                    } ?: emptyList()
                    updateSelectedEvents(events)
                }
                // Moves the shown month to the selected date and keeps the grid consistent with
                // it.
                launch(Dispatchers.Main) {
                    val refStamp = _uiState.value.slctdPDate ?: return@launch
                    updateShowMonthPDate(refStamp)
                    val currentGrid = _uiState.value.showMonthDays
                    // Compares month and year with the grid's first cell: a grid starting at
                    // 1402/5/1 with selection 1402/6/10 is rebuilt, while a selection in the same
                    // month only toggles the isSelected flags. An empty grid always regenerates,
                    // since firstOrNull gives null.
                    val needsRegenerate = currentGrid.firstOrNull()?.persianDate?.month != refStamp.month || currentGrid.firstOrNull()?.persianDate?.year != refStamp.year
                    if (needsRegenerate) {
                        setMonthDays(context)
                    } else {
                        updateShowMonthDays(currentGrid.map {
                            it.copy(isSelected = refStamp.string == it.persianDate.string)
                        })
                    }
                }
            }
        }
    }

    //endregion

    //region Logic Methods
    fun setMonthDays(context: Context) {
        // Today is marked only when this converted string equals year/month/day written without
        // padding, for example "1402/5/7".
        val gregNowStr = Extra.Milady2Persian(calendarToString())
        val parts = _uiState.value.showMonthPDate
        val slctdPDate = _uiState.value.slctdPDate
        val year = parts.year
        val month = parts.month
        // The number of cells follows the month and the leap-year flag of the shown year.
        val daysNum = Extra.getMonthDays(month, parts.isLeapYear())
        if (allEvents.isEmpty()) allEvents = readEventsFromJSON(context = context)
        // Each day cell is built by setMonthEvents, which runs one count query per day on the
        // calling thread.
        val days = (1..daysNum).map { day ->
            val d = day
            val stampOfCell = PersianDate(year, month, d)
            setMonthEvents(
                context,
                d.toString(),
                stampOfCell,
                gregNowStr == "$year/$month/$d",
                slctdPDate?.string == stampOfCell.string
            )
        }
        updateShowMonthDays(days)
    }

    /**
     * Builds one grid cell whose flags show which kinds of records exist on that day.
     */
    private fun setMonthEvents(
        context: Context, s: String, p: PersianDate, today: Boolean, selected: Boolean
    ): CalendarItem {
        val chequesCalType = Setting(context).chequesCalculateType
        // Counts are looked up by the converted date, since the repository is queried with it and
        // not with the Persian date.
        val gDate = DateConverter.persianToCivil(p)
        val counts = transactionRepository.countDateAllThings(gDate, chequesCalType)
        // A key missing from the count map counts as zero, so that kind is shown as absent.
        val hasBirthday = (counts["birthday"] ?: 0L) > 0L
        val hasNote = (counts["note"] ?: 0L) > 0L
        val hasTransaction = (counts["transaction"] ?: 0L) > 0L
        val hasInvoice = (counts["invoice"] ?: 0L) > 0L
        val hasEvent = getEventsForDay(p, allEvents, true).isNotEmpty()
        return CalendarItem(
            s, hasEvent, selected, today, p, hasTransaction, hasInvoice, hasNote, hasBirthday
        )
    }
    //endregion

    fun addDebugTrans() {
        // Runs the repository insert on the IO dispatcher so the caller does not block.
        viewModelScope.launch(Dispatchers.IO) {
            transactionRepository.addDebugTrans()
        }
    }
}
