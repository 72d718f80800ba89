/*
 * Backs a calendar screen by keeping the shown month as a list of day cells, plus live lists of
 * transactions, invoices, notes, customer birthdays and calendar events for one selected day.
 * Selecting a day sets the Gregorian and Persian selected dates, then initDay restarts every
 * per-day collector and moves the shown month to the selected one. It then either rebuilds the
 * month cells or only re-marks which cell is selected. Changing month goes through setMonthDays,
 * and every cell rebuild ends in setMonthEvents, which counts each day's items in the background
 * and sets the cell indicator flags. Two held jobs let a newer request cancel the work of an older
 * one.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.CalendarPart.core.models.CalendarEvent
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.CalendarItem
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.calendar.getEventsForDay
import ir.pelrotro.wave.compose.util.calendar.readEventsFromJSON
import java.util.ConcurrentModificationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Repositories are injected by Hilt, and every query below runs on viewModelScope, so all work
 * stops when the ViewModel is cleared.
 */
@HiltViewModel
class CalendarScreenVM @Inject constructor(
    private val transactionRepository: AnyTransactionRepository,
    private val noteRepository: NoteRepository,
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository,
) : ViewModel() {

    val expandMode: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Loaded once from JSON on the first initDay and reused afterwards; until then it is empty, so
     * setMonthEvents marks no holidays.
     */
    private var allEvents: List<CalendarEvent> = emptyList()
    val showMonthPDate: MutableState<PersianDate> = mutableStateOf(PersianDate())
    /**
     * Holds one cell per day of showMonthPDate's month, starting at day 1; initDay reads the first
     * cell to tell which month is currently built.
     */
    val showMonthdays: SnapshotStateList<CalendarItem> = mutableStateListOf()

    /// --------------------------- this is for slctd day information --------------
    private val _invoicesList = MutableStateFlow<List<InvoiceWithRemain>>(listOf())
    val invoicesList: StateFlow<List<InvoiceWithRemain>> = _invoicesList.asStateFlow()
    private val _transactionsList = MutableStateFlow<List<AnyTransactionWithCardAndCat>>(listOf())
    val transactionsList: StateFlow<List<AnyTransactionWithCardAndCat>> = _transactionsList.asStateFlow()
    private val _notesList = MutableStateFlow<List<NoteWithCustomerAndTags>>(listOf())
    val notesList: StateFlow<List<NoteWithCustomerAndTags>> = _notesList.asStateFlow()
    private val _birthdaysList = MutableStateFlow<List<Customer>>(listOf())
    val birthdaysList: StateFlow<List<Customer>> = _birthdaysList.asStateFlow()
    /**
     * Parent of all per-day collectors; cancelling it stops every collect started for the previous
     * selection.
     */
    private var job: Job? = null
    val slctdGDate: MutableState<String> = mutableStateOf("")
    val slctdPDate: MutableState<PersianDate?> = mutableStateOf(null)
    val slctdEvents: SnapshotStateList<CalendarEvent> = mutableStateListOf()
    val slctdTabIndex: MutableIntState = mutableIntStateOf(TabTypes.TRANSACTIONS.index)
    // --------------------------- this is for slctd day information --------------

    val snackbarHostState: SnackbarHostState = SnackbarHostState()
    /**
     * showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine and
     * the caller returns at once.
     */
    val showSnack: (String) -> Unit = { message: String ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(message)
        }
    }

    fun selectPersianDate(pDate: PersianDate, context: Context) {
        // The Gregorian string is what every repository query in initDay filters on; the Persian
        // date is cloned so later changes to the caller's object do not move the selection.
        slctdGDate.value = Extra.Persian2Milady(pDate.getString(), -1)
        slctdPDate.value = pDate.clone()
        initDay(context)
    }

    fun changeShowMonth(next: Boolean, context: Context) {
        // rollMonthWithChecks changes the object in place, so a clone is assigned afterwards;
        // storing the same instance again would compare equal and observers would not see a new
        // month.
        showMonthPDate.value.rollMonthWithChecks(1, next, true)
        showMonthPDate.value = showMonthPDate.value.clone()
        setMonthDays(context)
    }

    private fun initDay(context: Context) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps one failing collector from cancelling its siblings.
            supervisorScope {
                launch {
                    // The cheque setting is read once per selection, so a later change only
                    // applies after the next selection.
                    val chequesCalculateType = Setting(context).getChequesCalculateType()
                    transactionRepository.getTransactions(
                        null,
                        null,
                        slctdGDate.value,
                        slctdGDate.value,
                        chequesCalculateType,
                        true
                    )
                        .distinctUntilChanged()
                        .collect {
                            _transactionsList.value = it
                        }
                }
                launch {
                    invoiceRepository.getInvoices(slctdGDate.value, slctdGDate.value)
                        .distinctUntilChanged()
                        .collect {
                            _invoicesList.value = it
                        }
                }
                launch {
                    noteRepository.getAllNotes(
                        null,
                        null,
                        null,
                        false,
                        slctdGDate.value,
                        slctdGDate.value,
                    )
                        .distinctUntilChanged()
                        .collect {
                            _notesList.value = it
                        }
                }
                launch {
                    // Birthdays are looked up by the second and third dash-separated parts;
                    // without a dash the previous birthday list is left as it was.
                    if (slctdGDate.value.contains("-")) {
                        customerRepository.findBirthdaysCustomer(
                            slctdGDate.value.split("-")[1].toInt(),
                            slctdGDate.value.split("-")[2].toInt()
                        )
                            .distinctUntilChanged()
                            .collect {
                                _birthdaysList.value = it
                            }
                    }
                }
                launch {
                    // allEvents loads lazily here, on the first selection only.
                    if (allEvents.isEmpty()) {
                        allEvents = readEventsFromJSON(context)
                    }
                    // With no Persian selection the previous day's events stay in slctdEvents.
                    slctdPDate.value?.let {
                        slctdEvents.clear()
                        slctdEvents.addAll(getEventsForDay(it, allEvents))
                    }
                }
                // Runs on Main because it changes showMonthPDate and showMonthdays, which the UI
                // reads.
                launch(Dispatchers.Main) {
                    slctdPDate.value?.let {
                        showMonthPDate.value = it.clone()
                    }
                    // An empty cell list gives null here, which differs from a set selection, so
                    // the month is built from scratch.
                    if (showMonthdays.getOrNull(0)?.persianDate?.month != slctdPDate.value?.month
                        || showMonthdays.getOrNull(0)?.persianDate?.year != slctdPDate.value?.year
                    ) {
                        setMonthDays(context)
                    } else {
                        // The same items are re-added into a fresh list so observers of
                        // showMonthdays see a change even though only the selected field of
                        // existing items changed.
                        val l = mutableStateListOf<CalendarItem>()
                        showMonthdays.forEach {
                            it.selected = (slctdPDate.value?.string == it.persianDate.string)
                            l.add(it)
                        }
                        showMonthdays.clear()
                        showMonthdays.addAll(l)
                        setMonthEvents(context)
                    }

                }
            }
        }
    }

    fun setMonthDays(context: Context) {
        showMonthdays.clear()

        // Today's cell is found by string equality with year/month/day built without padding, so
        // it depends on the format Milady2Persian returns.
        val today = Extra.Milady2Persian(calendarToString())
        val s = showMonthPDate.value.year
        val m = showMonthPDate.value.month

        // The day count comes from the month number and whether the shown year is leap.
        for (i in 1..Extra.getMonthDays(
            m,
            showMonthPDate.value.isLeapYear()
        )) {
            val datePersian = PersianDate(s, m, i)
            showMonthdays.add(
                CalendarItem(
                    i.toString(),
                    false,
                    slctdPDate.value?.string.equals(datePersian.string),
                    today == "${s}/${m}/${i}",
                    datePersian
                )
            )
        }
        // Flags start false in every new cell and are filled in later by the background count.
        setMonthEvents(context)
    }


    /**
     * Holds the running count so a new month or selection cancels the count for the old cells.
     */
    private var countEventsJob: Job? = null
    private fun setMonthEvents(context: Context) {
        countEventsJob?.cancel()
        // The setting is read before launching, on the caller's thread.
        val chequesCalculateType = Setting(context).getChequesCalculateType()
        countEventsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Iterating the live list on IO can collide with a rebuild on Main; the catch
                // below ends the count quietly, and the rebuild starts its own count.
                showMonthdays.forEach { item ->
                    val countDateAllThings = transactionRepository.countDateAllThings(
                        DateConverter.persianToCivil(item.persianDate),
                        chequesCalculateType
                    )
                    // A key missing from the returned map counts as zero, so that flag becomes
                    // false.
                    item.hasBirthday = (countDateAllThings["birthday"] ?: 0L) > 0
                    item.hasNote = (countDateAllThings["note"] ?: 0L) > 0
                    item.hasTrans = (countDateAllThings["transaction"] ?: 0L) > 0
                    item.hasInvoice = (countDateAllThings["invoice"] ?: 0L) > 0
                    // Holiday marking uses the cached allEvents, so it stays false until a day has
                    // been selected once.
                    item.holiday =
                        getEventsForDay(item.persianDate, allEvents, true)
                            .isNotEmpty()

                }
            } catch (_: ConcurrentModificationException) {
                // the day list can be rebuilt while it is being counted
            }
        }
    }

    /**
     * Delegates to the repository on IO, and nothing here waits for the insert to finish.
     */
    fun addDebugTrans() {
        viewModelScope.launch(Dispatchers.IO) {
            transactionRepository.addDebugTrans()
        }
    }


}
