/*
 * Builds a monthly business summary for one selected Persian month: cheque receive and pay totals,
 * invoice totals for types 1 and 0, and a per-day list of type 0 invoice totals. changeMonth moves
 * the selected month, rebuilds its label and then calls search. search derives the month's date
 * range and a clock string, then starts repository flow collectors on the IO dispatcher that write
 * into the private state flows. Each search cancels the previous job, so collectors for an earlier
 * month stop writing.
 */
package ir.pelrotro.wave.compose.page.main

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.CalendarPart.core.models.PersianDate
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.util.calendarToString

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

class BusinessPageVM @Inject constructor(
    private val receiveRepository: ReceiveRepository,
    private val invoiceRepository: InvoiceRepository
) : ViewModel() {

    /**
     * Parent coroutine of the running search; it is cancelled and replaced on every search call.
     */
    private var job: Job? = null
    val showWizard = mutableStateOf(false)

    /**
     * search reads this month to derive its range, and changeMonth rolls it from its current
     * value.
     */
    private val _fromMonthPersian = MutableStateFlow(PersianDate())
    val fromMonthPersian = _fromMonthPersian.asStateFlow()
    /**
     * Cheque sums stay strings as the repository map gives them; "-" is stored when the map has no
     * "sum" key.
     */
    private val _sumRec = MutableStateFlow("")
    val sumRec = _sumRec.asStateFlow()
    private val _sumPay = MutableStateFlow("")
    val sumPay = _sumPay.asStateFlow()
    val shopName = MutableStateFlow("")
    private val _sumInvoiceSell = MutableStateFlow(0L)
    val sumInvoiceSell = _sumInvoiceSell.asStateFlow()
    private val _sumInvoiceBuy = MutableStateFlow(0L)
    val sumInvoiceBuy = _sumInvoiceBuy.asStateFlow()
    /**
     * Clock text set by search, not live; digits pass through Extra.changeEn2FaNumber.
     */
    val time: MutableState<String> = mutableStateOf("")

    //sum of days per Month--------------------
    private val _sumOfDays = MutableStateFlow<List<Long>>(mutableListOf())
    /**
     * One entry per day of the selected month, index 0 being the range start; search resets it to
     * zeros sized by Extra.getMonthDays.
     */
    val sumOfDays = _sumOfDays.asStateFlow()

    val selectedMonthName = mutableStateOf("این ماه")

    /**
     * Rolls the month through rollMonthWithChecks with nextMonth choosing the direction, then
     * labels it: the fixed current-month text when month and year match a fresh PersianDate,
     * otherwise the month name plus the suffix. The year is appended only when it differs from the
     * current year.
     */
    fun changeMonth(nextMonth: Boolean, context: Context) {
        val globalFrom = PersianDate()
        val fromMonth = fromMonthPersian.value.rollMonthWithChecks(1, nextMonth, true)
        _fromMonthPersian.value = fromMonth
        selectedMonthName.value =
            if (fromMonth.month == globalFrom.month && fromMonth.year == globalFrom.year)
                "این ماه"
            else
                Extra.getMonthName(fromMonth.month, false) + " ماه"
        selectedMonthName.value += if (fromMonth.year == globalFrom.year) "" else " ${fromMonth.year}"
        search(context)
    }

    /**
     * Setting is read on each call, so a changed cheque calculation type applies on the next
     * search.
     */
    fun search(context: Context) {

        val setting = Setting(context)
        val chequeStatusKey = setting.chequesCalculateType
        val fromMonth = fromMonthPersian.value
        val monthDays = Extra.getMonthDays(fromMonth.month, fromMonth.isLeapYear)
        // The first element is the range start for every sum and the base date for each per-day
        // query; the second is the range end.
        val from = Extra.getFromToThisMonth(fromMonth)[0]
        val to = Extra.getFromToThisMonth(fromMonth)[1]
        // Values above 9 stay numbers and smaller ones get a leading zero, so 7:05 becomes
        // "07:05".
        val h = Calendar.getInstance()[Calendar.HOUR_OF_DAY].run { if (this > 9) this else "0$this" }
        val m = Calendar.getInstance()[Calendar.MINUTE].run { if (this > 9) this else "0$this" }
        time.value = Extra.changeEn2FaNumber("$h:$m")

        _sumOfDays.value = MutableList(monthDays) { 0L }

        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps one failing collector from cancelling its siblings.
            supervisorScope {

                // Type 1 receive sum over the month, filtered by the status mapped from the user's
                // setting; distinctUntilChanged skips repeated equal maps.
                launch {//rec all cheques
                    receiveRepository.sumReceive(
                        type = 1,
                        status = ReceiveRepository.userSettingReceiveStatus(chequeStatusKey),
                        from = from,
                        to = to
                    ).distinctUntilChanged()
                        .collect { data: Map<String, String> ->
                            _sumRec.value = data["sum"] ?: "-"
                        }
                }

                // Same query as above with type 0.
                launch {//pay all cheques
                    receiveRepository.sumReceive(
                        type = 0,
                        status = ReceiveRepository.userSettingReceiveStatus(chequeStatusKey),
                        from = from,
                        to = to
                    ).distinctUntilChanged()
                        .collect { data: Map<String, String> ->
                            _sumPay.value = data["sum"] ?: "-"
                        }

                }

                launch {//sell
                    // Type 1 invoice sum over the whole range; a missing "sum" key becomes 0.
                    invoiceRepository.sumInvoice("", 1, null, false, null, from, to)
                        .distinctUntilChanged()
                        .collect { data: Map<String, Long> -> _sumInvoiceSell.value = data["sum"] ?: 0L }
                }
                launch {//buy
                    invoiceRepository.sumInvoice("", 0, null, false, null, from, to)
                        .distinctUntilChanged()
                        .collect { data: Map<String, Long> -> _sumInvoiceBuy.value = data["sum"] ?: 0L }
                }

                //sum of days per Month
                repeat(monthDays) { day ->
                    launch {
                        // Each day re-parses the range start and adds day days, so in a 31-day
                        // month indexes 0 to 30 cover the start date through 30 days later.
                        val thisCal = Extra.StringToCalendar(from, false)
                        thisCal.add(Calendar.DATE, day)
                        val dateDay = thisCal.calendarToString()
                        // Single-day range: dateDay is both start and end.
                        invoiceRepository.sumInvoice("", 0, null, false, null, dateDay, dateDay)
                            .distinctUntilChanged()
                            .collect { data: Map<String, Long> ->
                                _sumOfDays.update { days -> days.toMutableList().also { it[day] = data["sum"] ?: 0L } }
                                // Logs only the first and last day to keep output short; update
                                // swaps in a copy atomically so concurrent day writers don't
                                // overwrite each other.
                                if (day == 0||day+1 == monthDays)
                                Log.d("sum", " $from  + $day /$dateDay >>>  ${_sumOfDays.value[day]} ")
                            }

                    }

                }


            }
        }

    }
}
