/*
 * Tracks one budget over a moving date window and derives its remaining amount and spent ratio
 * from the matching transactions. setBudget collects the budget from BudgetRepository, stores its
 * from/to dates and calls _search. _search collects the transactions for that category, card and
 * range, then refreshes the list, the labels, leftTrans and progress. setDate shifts the window by
 * a day, month or year according to the budget mode and calls _search again. The fromDate and
 * toDate strings are shared by all of these methods, so a new search always sees the window that
 * was stored last.
 */
package ir.pelrotro.wave.compose.screen.personal

import android.content.Context
import android.util.Log

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.CalendarPart.core.models.PersianDate
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra.Calculator
import ir.pelrotro.wave.Other.Extra.Milady2Persian
import ir.pelrotro.wave.Other.Extra.Persian2Milady
import ir.pelrotro.wave.Other.Extra.getMonthDays
import ir.pelrotro.wave.Other.Extra.getMonthName
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class BudgetScreenVM @Inject constructor(
    private val repository: BudgetRepository,
    private val transactionRepository: AnyTransactionRepository
) : ViewModel() {
    /**
     * Holds the running transaction collection, so that each new _search can cancel the one before
     * it.
     */
    private var job: Job? = null
    val snackbarHostState = SnackbarHostState()
    private val _budget = MutableStateFlow<BudgetWithCardAndCat?>(null)
    val budget = _budget.asStateFlow()
    private val _transactionsList = MutableStateFlow<List<AnyTransactionWithCardAndCat>>(listOf())
    val transactionsList = _transactionsList.asStateFlow()
    /**
     * Remaining budget, written on every transaction emission as the amount minus (paid minus
     * received).
     */
    var leftTrans = mutableLongStateOf(0)
    var progress = mutableFloatStateOf(0.0f)
    /**
     * These hold Gregorian date strings that formatter parses as yyyy-MM-dd; setDate converts them
     * to Persian dates and back.
     */
    private var fromDate = mutableStateOf("")
    private var toDate = mutableStateOf("")

    var dateString = mutableStateOf("")
    var dateLong = mutableLongStateOf(0)

    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Cheque counting mode passed to getTransactions; setBudget overwrites it from Setting before
     * any search starts.
     */
    private var chkCalculatetype = KEYS.CHQMOD_ALL

    fun setBudget(budgetId: Long, c: Context) {
        chkCalculatetype = Setting(c).getChequesCalculateType()
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                // The same budget emitted twice in a row is skipped, so an unchanged row does not
                // restart the search.
                repository.getBudget(budgetId).distinctUntilChanged().collect {
                    if (it != null) {
                        _budget.value = it
                        fromDate.value = it.getFromToDate(true)
                        toDate.value = it.getFromToDate(false)
                        // The dates must be stored before this call, because _search reads them
                        // when it starts.
                        _search()
                    } else {
                        // When the budget is missing, only a snackbar is shown, and the previous
                        // budget and list stay as they were.
                        snackbarHostState.showSnackbar("بودجه پیدا نشد!")
                    }
                }
            }
        }
    }

    private fun _search() {
        // Cancelling first leaves only one collector writing the shared state; otherwise an old
        // range could overwrite a newer one.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // Before setBudget has stored a range, both strings are still empty, so nothing is
            // queried.
            if (fromDate.value.isBlank() || toDate.value.isBlank()) {
                return@launch
            }
            _budget.value?.let { thisBudget ->
                transactionRepository.getTransactions(
                    thisBudget.category?.id,
                    thisBudget.card?.id,
                    fromDate.value,
                    toDate.value,
                    chkCalculatetype
                ).distinctUntilChanged()
                    .collect { list ->
                        _transactionsList.value = list
                        dateString.value = getDate() + ""
                        // The start of the window as epoch milliseconds, or 0 when parse gives
                        // null.
                        dateLong.longValue = formatter.parse(fromDate.value)?.time ?: 0

                        // A transaction whose type ends in "+" counts as received and one ending
                        // in "-" counts as paid; any other type is left out of both sums.
                        val recSum = list.sumOf { if (it.transaction.type.endsWith("+")) it.transaction.price.toLong() else 0L }
                        val paySum = list.sumOf { if (it.transaction.type.endsWith("-")) it.transaction.price.toLong() else 0L }
                        thisBudget.sumTrans = SumCategory(recSum, paySum)
                        leftTrans.longValue = thisBudget.sumTrans?.let { s ->
                            val recT = s.rec
                            val payT = s.pay
                            // For example, amount 1000, pay 300 and rec 100 produce the string
                            // "1000-(300-100)", which Calculator turns into a Long.
                            val stringCal = "${thisBudget.budget.amount}-(${payT}-${recT})"
                            Calculator(stringCal).toLong()
                        } ?: 0

                        val result = thisBudget.sumTrans?.let { s ->
                            val recT = s.rec
                            val payT = s.pay
                            // With the same numbers, the string is "(300-100) ÷ 1000", which
                            // Calculator turns into a Float for the progress bar.
                            val stringCal2 = "(${payT}-${recT}) ÷ ${thisBudget.budget.amount}"
                            Calculator(stringCal2).toFloat()
                        } ?: 0.0f

                        // A negative ratio, where more was received than paid, is shown as 0. No
                        // upper limit is applied here.
                        progress.floatValue = if (result > 0) result else 0.0f
                    }
            }
        }
    }

    // Moves the budget period one step (day, month or year, by mode) forward or backward
    fun setDate(nextDate: Boolean) {
        try {
            val fromarr =
                Milady2Persian(fromDate.value).split("/")
            // These locals shadow the fromDate and toDate fields; the fields are written back
            // through this. at the end.
            val fromDate = PersianDate(
                fromarr[0].toInt(),
                fromarr[1].toInt(),
                fromarr[2].toInt()
            )
            val toarr =
                Milady2Persian(toDate.value).split("/")
            val toDate = PersianDate(
                toarr[0].toInt(),
                toarr[1].toInt(),
                toarr[2].toInt()
            )

            // Nothing happens without a loaded budget. Mode -1 returns from setDate itself, so the
            // window stays fixed and no search runs.
            budget.value?.let { bws ->
                bws.budget?.let { it ->
                    if (it.mode == -1) return

                    if (it.mode == 1) {
                        // In daily mode, stepping forward from the last day of a month (as given
                        // by getMonthDays) wraps to day 1 of the next month, and from month 12 to
                        // month 1 of the next year.
                        if (nextDate &&
                            fromDate.dayOfMonth
                            == getMonthDays(
                                fromDate
                                    .month,
                                fromDate.isLeapYear()
                            )
                        ) {
                            fromDate.dayOfMonth = 1
                            if (fromDate.month == 12) {
                                fromDate.month = 1
                                fromDate.rollYear(1, true)
                            } else {
                                fromDate.rollMonth(1, true)
                            }
                        } else if (!nextDate && fromDate.dayOfMonth == 1) {
                            // Stepping back from day 1 moves to the previous month, or to month 12
                            // of the previous year, and then to that month's last day.
                            if (fromDate.month == 1) {
                                fromDate.month = 12
                                fromDate.rollYear(1, false)
                            } else {
                                fromDate.rollMonth(1, false)
                            }
                            fromDate.dayOfMonth =
                                getMonthDays(
                                    fromDate
                                        .month,
                                    fromDate.isLeapYear()
                                )
                        } else {
                            fromDate.rollDay(1, nextDate)
                        }
                        // In daily mode the window is one day long, so the end is set equal to the
                        // start.
                        toDate.setDate(
                            fromDate.year,
                            fromDate.month,
                            fromDate.dayOfMonth
                        )
                    } else if (it.mode == 30) {
                        // In monthly mode, month 12 forward and month 1 backward cross the year
                        // boundary by hand; other months use rollMonth.
                        if (nextDate && fromDate.month == 12) {
                            fromDate.month = 1
                            fromDate.rollYear(1, true)
                        } else if (!nextDate && fromDate.month == 1) {
                            fromDate.month = 12
                            fromDate.rollYear(1, false)
                        } else fromDate.rollMonth(1, nextDate)
                        toDate.month = fromDate.month
                        toDate.year = fromDate.year
                        // The end is always the last day of the new month, so a window covers the
                        // whole month.
                        toDate.dayOfMonth =
                            getMonthDays(toDate.month, toDate.isLeapYear())
                    } else if (it.mode == 365) {
                        // In yearly mode both ends move by one year. The end day is then reset to
                        // its month's length, which can differ between leap and common years.
                        fromDate.rollYear(1, nextDate)
                        toDate.rollYear(1, nextDate)
                        toDate.dayOfMonth =
                            getMonthDays(toDate.month, toDate.isLeapYear())
                    }

                    // PersianDate values are rebuilt as year/month/day strings so that
                    // Persian2Milady can store them again as Gregorian dates.
                    val fromPersian = "${fromDate.year}/" +
                        "${fromDate.month}/" +
                        "${fromDate.dayOfMonth}"

                    val toPersian = "${toDate.year}/" +
                        "${toDate.month}/" +
                        "${toDate.dayOfMonth}"

                    val fromM = Persian2Milady(
                        fromPersian,
                        -1
                    )
                    val toM = Persian2Milady(
                        toPersian,
                        -1
                    )

                    this.fromDate.value = fromM
                    this.toDate.value = toM
                    // Writing both fields before the search makes the query use the new window.
                    _search()
                }
            }
        } catch (ex: Exception) {
            // Any failure while splitting, parsing or converting the dates is only logged, and the
            // window stays unchanged.
            Log.d("err", ex.stackTraceToString())
            ex.printStackTrace()
        }
    }

    /**
     * Builds the label for the current window from the Persian form of fromDate. The result
     * depends on the budget mode.
     */
    fun getDate(): String {
        budget.value?.let {
            val Date = Milady2Persian(
                fromDate.value
            )
            return when (it.budget.mode) {
                // Daily mode has no label of its own and shows the same placeholder as a missing
                // budget.
                1 -> {
                    "..."
                }

                // Monthly mode shows the month name for the month field, then the year field.
                30 -> {
                    val monthName = getMonthName(
                        Date
                            .split(
                                "/"
                            )[1].toInt(), false
                    )
                    "$monthName ${
                        Date
                            .split("/")[0]
                    }"
                }

                // Yearly mode shows only the starting Persian year.
                365 -> {
                    val starterYear =
                        Milady2Persian(
                            fromDate.value
                        ).split("/")[0]
                    starterYear
                }

                else -> {
                    " از ${
                        Date
                    } تا ${
                        Milady2Persian(
                            toDate.value
                        )
                    }"
                }
            }
        }
        // This is reached only when no budget has been loaded yet.
        return "..."
    }
}
