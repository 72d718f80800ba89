/*
 * Loads one budget by id, derives its date window and keeps a transaction query for that window
 * running, publishing the list, remaining amount and progress through uiState. setBudget has to
 * run first: it reads the cheque setting, collects the budget flow and calls _search on every
 * non-null emission. _search cancels any earlier query job, so only the latest window updates the
 * state. setDate moves the window in the Persian calendar according to the budget's mode, writes
 * the new dates back and calls _search again, while the date getter builds the header label from
 * the current window.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate
import ir.pelrotro.wave.compose.util.format
import ir.pelrotro.wave.compose.util.setDateJalali
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

@HiltViewModel
class BudgetTransactionsScreenVM @Inject constructor(
    internal val repository: BudgetRepository,
    private val transactionRepository: AnyTransactionRepository
) : ViewModel() {
    /**
     * Holds the running transaction collection; _search cancels it before starting a new one so a
     * query for an old window stops writing into uiState.
     */
    private var job: Job? = null
    val snackbarHostState= SnackbarHostState()

    internal val _uiState = MutableStateFlow(BudgetTransactionsUiState())
    val uiState: StateFlow<BudgetTransactionsUiState> = _uiState.asStateFlow()
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Passed to getTransactions; it stays KEYS.CHQMOD_ALL until setBudget reads the stored
     * setting.
     */
    private var chkCalculatetype = KEYS.CHQMOD_ALL


    fun setBudget(budgetId: Long, c: Context) {
        // Read before anything is launched, so the first _search already uses the stored cheque
        // mode.
        chkCalculatetype = Setting(c).chequesCalculateType
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                repository.getBudget(budgetId)
                    .distinctUntilChanged()
                    .collect { cat ->
                        if (cat != null) {
                            // Both ends of the window come from the budget itself through
                            // getFromToDate(true) and getFromToDate(false).
                            _uiState.update {
                                it.copy(
                                    budget = cat,
                                    fromDate = cat.getFromToDate(true),
                                    toDate = cat.getFromToDate(false)
                                )
                            }
                            // Each distinct budget emission restarts the search with the freshly
                            // derived dates.
                            _search()
                            // This only ends handling of the current emission; the collection
                            // keeps running and reacts to later changes.
                            return@collect
                        } else
                            snackbarHostState.showSnackbar("بودجه پیدا نشد!")

                    }

            }
        }
    }


    /**
     * Works on a snapshot of uiState taken at launch, so the dates and budget used for the whole
     * query are the ones present when _search was called.
     */
    internal fun _search() {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            val v = uiState.value
            // Without both ends of the window or without a budget nothing is queried, and the
            // previous list stays in place.
            if (v.fromDate.isBlank() || v.toDate.isBlank()) return@launch
            val c = v.budget ?: return@launch
            transactionRepository.getTransactions(
                catId = if (c.category != null) c.category.id else null,
                cardId = c.card?.id,
                fromDate = v.fromDate,
                toDate = v.toDate,
                chkCalculatetype
            ).distinctUntilChanged().collect { result ->
                _uiState.update {
                    // dateString is computed from the date getter at this moment; dateLong is
                    // fromDate parsed as yyyy-MM-dd, or 0 when parse yields null.
                    it.copy(
                        transactionsList = result,
                        dateString = date,
                        dateLong = formatter.parse(v.fromDate)?.time ?: 0
                    )
                }
                // pay adds the price of every transaction whose type ends in "+", and rec adds
                // those ending in "-"; types ending in anything else count for neither.
                var pay = 0L
                result.forEach { res ->
                    pay += if (res.transaction.type.endsWith("+"))
                        res.transaction.price.toLong()
                    else
                        0
                }
                var rec = 0L
                result.forEach { res ->
                    rec += if (res.transaction.type.endsWith("-"))
                        res.transaction.price.toLong()
                    else
                        0
                }
                // sumTrans is written onto the budget object captured in the snapshot, not onto a
                // copy in uiState.
                c.sumTrans = SumCategory(pay, rec)
                var sum = 0L
                c.sumTrans?.apply {
                    // Builds the expression amount-(pay-rec); with amount 1000, pay 500 and rec
                    // 200 the string is "1000-(500-200)", and Calculator's result is turned into a
                    // Long.
                    sum = Extra.Calculator("${c.budget.amount}-(${this.pay}-${this.rec})")
                        .toLong()
                }
                var percent = 0f
                c.sumTrans?.apply {
                    // Same idea for progress: the string becomes "(500-200) ÷ 1000" for those
                    // numbers, converted to Float.
                    percent = Extra.Calculator("(${this.pay}-${this.rec}) ÷ ${c.budget.amount}")
                        .toFloat()
                }
                // anything not positive (including NaN) counts as zero
                if (!(percent > 0))
                    percent = 0f
                // Remaining amount and progress go into the state in a separate update after the
                // list.
                _uiState.update { it.copy(leftTrans = sum, progress = percent) }
            }

        }
    }

    // Moves the budget period one step forward or backward according to the budget mode
    fun setDate(nextDate: Boolean) {
        // Any failure while parsing or splitting the dates is caught below, leaving the window and
        // the list unchanged.
        try {
            val v = uiState.value
            // Milady2Persian output is split on "/" into year, month and day, each converted once
            // more for every part.
            val fromDate = PersianDate(
                Extra.Milady2Persian(v.fromDate)
                    .split("/")[0].toInt(),
                Extra.Milady2Persian(v.fromDate)
                    .split("/")[1].toInt(),
                Extra.Milady2Persian(v.fromDate)
                    .split("/")[2].toInt()
            )
            val toDate = PersianDate(
                Extra.Milady2Persian(v.toDate).split("/")[0].toInt(),
                Extra.Milady2Persian(v.toDate).split("/")[1].toInt(),
                Extra.Milady2Persian(v.toDate).split("/")[2].toInt()
            )

            v.budget?.apply {
                // A budget with mode -1 keeps a fixed range, so stepping returns at once without
                // changing the dates or searching.
                if (budget?.mode == -1) {
                    return
                }
                // Mode 1 steps one day: on the last day of the month the day becomes 1 and the
                // month (or the year after month 12) advances, and toDate is then set to the same
                // day, so the window is a single day.
                if (this.budget?.mode == 1) {
                    if (nextDate) {
                        if (fromDate.dayOfMonth == Extra.getMonthDays(
                                fromDate.month,
                                fromDate.isLeapYear
                            )
                        ) {
                            fromDate.dayOfMonth = 1
                            // Month 12 is wrapped by hand to 1 with a year roll, so rollMonth is
                            // never asked to go past the year end.
                            if (fromDate.month == 12) {
                                fromDate.month = 1
                                fromDate.rollYear(1, true)
                            } else fromDate.rollMonth(1, true)
                        } else {
                            fromDate.rollDay(1, true)
                        }
                    } else {

                        if (fromDate.dayOfMonth == 1) {
                            if (fromDate.month == 1) {
                                fromDate.month = 12
                                fromDate.rollYear(1, false)
                            } else fromDate.rollMonth(1, false)
                            // The day is set after the month and year change, so it takes the
                            // length of the new month.
                            fromDate.dayOfMonth = Extra.getMonthDays(
                                fromDate.month,
                                fromDate.isLeapYear
                            )
                        } else {
                            fromDate.rollDay(1, false)
                        }
                    }
                    toDate.setDate(fromDate.year, fromDate.month, fromDate.dayOfMonth)
                } else if (this.budget?.mode == 30) {

                    // Mode 30 moves fromDate by one month, wrapping between months 12 and 1
                    // through a year roll; its day of month is kept.
                    if (nextDate) {
                        if (fromDate.month == 12) {
                            fromDate.month = 1
                            fromDate.rollYear(1, true)
                        } else fromDate.rollMonth(1, true)
                    } else {
                        if (fromDate.month == 1) {
                            fromDate.month = 12
                            fromDate.rollYear(1, false)
                        } else fromDate.rollMonth(1, false)
                    }
                    // Month and year are copied before getMonthDays runs, so toDate becomes the
                    // last day of the new month and the leap-year check uses the new year.
                    toDate.month = fromDate.month
                    toDate.year = fromDate.year
                    toDate.dayOfMonth = Extra.getMonthDays(
                        toDate.month,
                        toDate.isLeapYear
                    )

                } else if (this.budget?.mode == 365) {
                    // Mode 365 shifts both ends by one year, then toDate's day is recomputed for
                    // its month in the new year.
                    fromDate.rollYear(1, nextDate)
                    toDate.rollYear(1, nextDate)
                    toDate.dayOfMonth = Extra.getMonthDays(
                        toDate.month,
                        toDate.isLeapYear
                    )
                }

                // Persian dates are built as year/month/day without padding and turned back into
                // the stored format through setDateJalali and format.
                val from ="${fromDate.year}/${fromDate.month}/${fromDate.dayOfMonth}"
                val to ="${toDate.year}/${toDate.month}/${toDate.dayOfMonth}"
                _uiState.update {
                    it.copy(
                        fromDate = Calendar.getInstance().setDateJalali(from).format(),
                        toDate = Calendar.getInstance().setDateJalali(to).format(),
                    )
                }
                // Runs after the update, so the new search reads the moved window from uiState.
                _search()
            }
        } catch (err: Exception) {
            // Errors are only logged; the caller gets no signal.
            Log.d("err", err.stackTraceToString())
            err.printStackTrace()
        }
    }

     /**
      * Header label for the current window, chosen by budget mode; it falls back to "..." when
      * there is no budget.
      */
     val date: String
        get() {
            val v = uiState.value
            v.budget?.apply {
                val fromDate = Extra.Milady2Persian(v.fromDate)
                return when (budget.mode) {
                    -1 -> {
                        " از ${Extra.Milady2Persian(v.fromDate)} تا ${Extra.Milady2Persian(v.toDate)}"
                    }

                    1 -> {
                        "..."
                    }

                    30 -> {
                        "${
                            Extra.getMonthName(
                                fromDate.split("/")[1].toInt(),
                                false
                            )
                        } ${fromDate.split("/")[0]}"
                    }

                    // A yearly budget shows only the year part of its start date.
                    365 -> {
                        Extra.Milady2Persian(v.fromDate).split("/")[0]
                    }

                    else -> {
                        " از ${Extra.Milady2Persian(v.fromDate)} تا ${Extra.Milady2Persian(v.toDate)}"
                    }
                }
            }
            return "..."
        }
}
