/*
 * Holds the state of a monthly business summary screen as one immutable snapshot in a StateFlow,
 * and replaces it with a copy on every change. The flag and shop-name setters only copy one field.
 * changeMonth moves the selected Persian month, rebuilds the title, and then calls search. search
 * works out the month's date range and resets the per-day list and the sync time. It then cancels
 * the previous job and starts coroutines on the IO dispatcher that collect repository flows, where
 * each coroutine writes only its own field or its own day index in the state.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate
import ir.pelrotro.wave.compose.util.calendarToString
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

@HiltViewModel
class BusinessPageVM @Inject constructor(
    private val receiveRepository: ReceiveRepository,
    private val invoiceRepository: InvoiceRepository
) : ViewModel() {

    /**
     * Holds the coroutine tree started by the latest search, so that the next search can cancel
     * it. It is null until search first runs.
     */
    private var job : Job? = null

    /**
     * All writes go through update, which applies each lambda atomically to the latest value.
     * Collectors running on IO threads therefore do not overwrite each other's fields.
     */
    private val _uiState: MutableStateFlow<BusinessPageUiState> = MutableStateFlow(
        BusinessPageUiState()
    )
    val uiState: StateFlow<BusinessPageUiState> = _uiState.asStateFlow()

    fun updateShowWizardDialog(showWizard: Boolean) {
        _uiState.update {
            it.copy(showWizardDialog = showWizard)
        }
    }

    fun updateShowWizardStep(showWizardStep: Boolean) {
        _uiState.update {
            it.copy(showWizardStep = showWizardStep)
        }
    }

    fun updateShowLockFeatures(showLockFeatures: Boolean) {
        _uiState.update {
            it.copy(showLockFeatures = showLockFeatures)
        }
    }

    fun updateShopName(shopName: String) {
        _uiState.update {
            it.copy(shopName = shopName)
        }
    }

    /**
     * The new month must be stored in the state before search runs, because search reads
     * fromMonthPersian from the state and not from this method.
     */
    fun changeMonth(nextMonth: Boolean , context: Context){
        // Rolls the month by 1, with nextMonth choosing the direction.
        val _selectedMonthDate = _uiState.value.fromMonthPersian.rollMonthWithChecks(1,nextMonth,true)
        _uiState.update {
            it.copy(fromMonthPersian = _selectedMonthDate!!)
        }
        setSelectedMonthTitle(_selectedMonthDate,context)
        search(context = context)
    }

    private fun setSelectedMonthTitle(
        _selectedMonthDate: PersianDate,
        context: Context
    ) {
        val approximateDate = PersianDate()
        var sal = ""
        // The label is the this_month string only when both month and year match a freshly built
        // PersianDate. Otherwise it is the month name from Extra.
        val mah = if (_selectedMonthDate.month == approximateDate.month && _selectedMonthDate.year == approximateDate.year) {
            context.getString(R.string.this_month)
        } else {
            Extra.getMonthName(_selectedMonthDate.month, false)
        }
        // The year is added after a space only when it differs from the reference year. For
        // example, month 3 of 1401 viewed during 1402 gives the month name followed by " 1401".
        if (_selectedMonthDate.year != approximateDate.year) sal = " " + _selectedMonthDate.year
        val selectedMonth = mah + sal
        _uiState.update {
            it.copy(selectedMonthName = selectedMonth)
        }
    }

    fun search(context: Context) {

        //--- values , settings and calculates :
        val chequeCalculateType = Setting(context).chequesCalculateType
        // Reads the month once, so the range, the day count and every collector below refer to the
        // same month.
        val fromDate2 = _uiState.value.fromMonthPersian
        val monthDays = Extra.getMonthDays(
            fromDate2.month,
            fromDate2.isLeapYear()
        )
        // Index 0 and index 1 of getFromToThisMonth are used as the start and end date strings of
        // the month.
        val from = Extra.getFromToThisMonth(fromDate2)[0]
        val to = Extra.getFromToThisMonth(fromDate2)[1]
        val dateTime = Calendar.getInstance()
        val hour = dateTime[Calendar.HOUR_OF_DAY]
        val minute = dateTime[Calendar.MINUTE]
        var lastSyncTime = ""
        // Pads hour and minute to two digits, so 9:05 becomes "09:05", while 10 and above are used
        // as they are.
        lastSyncTime += if (hour > 9) hour.toString() else "0$hour"
        lastSyncTime += ":"
        lastSyncTime += if (minute > 9) minute.toString() else "0$minute"
        // One 0.0 slot per day of the month, for example 31 slots for a 31-day month. This clears
        // the previous month's daily values before the collectors fill them in.
        val sumOfDays = MutableList(monthDays){ 0.0}

        _uiState.update {
            it.copy(
                time = lastSyncTime ,
                sumOfDays = sumOfDays)
        }

        setSelectedMonthTitle(fromDate2,context)


        // Without this cancel, the flows of the month shown before would keep writing into the
        // same state fields.
        job?.cancel()

        job = viewModelScope.launch(Dispatchers.IO)  {
            // Under supervisorScope, a failing child coroutine does not cancel its sibling
            // collectors.
            supervisorScope {
                //find the summary for the month
                launch {
                    // isRec 1 goes into sumRec here and isRec 0 goes into sumPay below. Both use
                    // the status list derived from the cheque calculation setting, and a missing
                    // "sum" key becomes "-".
                    receiveRepository.sumReceive(
                        isRec = 1,
                        rcv_statuss = ReceiveRepository.userSettingReceiveStatus(chequeCalculateType),
                        fromDate = from,
                        toDate = to
                    ).distinctUntilChanged()
                        .collect {
                            _uiState.update { box ->
                                box.copy(sumRec = it["sum"] ?: "-")
                            }
                        }
                }
                launch {
                    receiveRepository.sumReceive(
                        isRec = 0,
                        rcv_statuss = ReceiveRepository.userSettingReceiveStatus(chequeCalculateType),
                        fromDate = from,
                        toDate = to
                    ).distinctUntilChanged()
                        .collect {
                            _uiState.update { box ->
                                box.copy(sumPay = it["sum"] ?: "-")
                            }
                        }
                }
                launch {
                    // Sums sale invoices over the whole month with no customer or status filter. A
                    // missing sum becomes 0.0.
                    invoiceRepository.sumInvoiceV2(
                        customerNameOrSubCode = "",
                        invoiceType = BaseContract.InvoiceType.SALE,
                        customerID = null,
                        calculateReceives = false,
                        invoiceStatus = null,
                        fromDate = from,
                        toDate = to
                    ).distinctUntilChanged()
                        .collect {
                            _uiState.update { box ->
                                box.copy(sumInvoiceSell = it["sum"] ?: 0.0)
                            }
                        }
                }
                launch {
                    // Same query as the sale total but for BUY invoices, stored in sumInvoiceBuy.
                    invoiceRepository.sumInvoiceV2(
                        customerNameOrSubCode = "",
                        invoiceType = BaseContract.InvoiceType.BUY,
                        customerID = null,
                        calculateReceives = false,
                        invoiceStatus = null,
                        fromDate = from,
                        toDate = to)
                        .distinctUntilChanged()
                        .collect{
                            _uiState.update { box ->
                                box.copy(sumInvoiceBuy =it["sum"] ?: 0.0)
                            }
                        }
                }

                // per-day sale sums for the month
                for(i in 0 ..monthDays -1){
                    // One collector per day, with i running from 0 to monthDays - 1. Each parses
                    // the month start, adds i days, and queries a range that starts and ends on
                    // that single day.
                    launch {
                        val getFrom = Extra.StringToCalendar(from,false)
                        getFrom.add(Calendar.DATE,i)
                        val thisDay = calendarToString(getFrom)
                        invoiceRepository.sumInvoiceV2(
                            customerNameOrSubCode = "",
                            invoiceType = BaseContract.InvoiceType.SALE,
                            customerID = null,
                            calculateReceives = false,
                            invoiceStatus = null,
                            fromDate = thisDay,
                            toDate = thisDay)
                            .distinctUntilChanged()
                            .collect{ sumOfSale ->
                                val daySum = sumOfSale["sum"] ?: 0.0
                                // Copies the list instead of mutating it, so that the emitted
                                // state is a new object. The bounds check skips any index outside
                                // the list.
                                _uiState.update { box ->
                                    val days = box.sumOfDays.toMutableList()
                                    if (i >= 0 && i < days.size) days[i] = daySum
                                    box.copy(sumOfDays = days)
                                }
                                // Logs only for the first and the last day of the month.
                                if (i==0 || i + 1 == monthDays) Log.d("sum"," "+from+"  + "+i+" /"+thisDay+" >>>  "+daySum+" ")
                            }
                    }
                }



            }
        }
    }


}
