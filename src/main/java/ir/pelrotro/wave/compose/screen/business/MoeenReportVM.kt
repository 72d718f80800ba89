/*
 * Builds a per-customer ledger report for a Compose screen, holding all screen state as Compose
 * snapshot state plus one StateFlow for checked rows. Callers first pick customers with
 * setCustomer, which loads their records in the background, and then call search, which runs
 * processInVoice on the IO dispatcher. processInVoice optionally prepends an opening-balance row
 * from calcMandahFromBefore, loads rows in one of two modes, sorts them and gives each row a
 * running mandah. calcSumALL produces the totals shown in sumAll, and also the balance before
 * fromDate.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import okhttp3.internal.toLongOrDefault

class MoeenReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val cardRepository: CardRepository) : ViewModel() {

    val showSearchCard: MutableState<Boolean> = mutableStateOf(true)
    val showPrinterCard: MutableState<Boolean> = mutableStateOf(false)
    val showExcelCard: MutableState<Boolean> = mutableStateOf(false)
    val isProgress: MutableState<Boolean> = mutableStateOf(false)    ////progress state for data loading
    val isShowDetailDialog: MutableState<Boolean> = mutableStateOf(false)    /////show/hide detail row dialog
    val isShowAlertMessage: MutableState<Boolean> = mutableStateOf(false)
    val isTitlesRprt: MutableState<Boolean> = mutableStateOf(true)///// type report
    val calcPreRemaining: MutableState<Boolean> = mutableStateOf(true)
    val selectedRow: MutableState<CustomerDetailInvoice?> = mutableStateOf(null)
    var itemsList: SnapshotStateList<CustomerDetailInvoice?> =  mutableStateListOf() ///////rows of invoice
    /**
     * Stays null until the first search completes; it holds (net, bestandan total, bedehi total)
     * in that order.
     */
    val sumAll: MutableState<Triple<Long, Long, Long>?> = mutableStateOf(null)
    val fromDate: MutableState<String?> = mutableStateOf(null)
    val toDate: MutableState<String?> = mutableStateOf(null)
    val chequeCalcCreatedDateMode: MutableState<Boolean> = mutableStateOf(true)
    /**
     * IDs are set at once by setCustomer, while customers fills in later from a background
     * coroutine, so the two lists can differ in length for a while.
     */
    val customerID: SnapshotStateList<Int> = mutableStateListOf()
    val customers: SnapshotStateList<Customer?> = mutableStateListOf()
    val allCards: SnapshotStateList<Card?> = mutableStateListOf()

    private val _checkedList = MutableStateFlow<List<Int>>(listOf())
    val checkedList = _checkedList.asStateFlow()
    val checkMode: MutableState<Boolean?> = mutableStateOf(false)

    /////toggle the row index in the checked items
    fun onCheckedItemChange(index: Int): Unit {
        // A fresh list is assigned instead of mutating in place, so the StateFlow sees a new
        // unequal value and emits it; for example [2, 5] toggled with 5 becomes [2], and toggled
        // with 7 becomes [2, 5, 7].
        val list = checkedList.value.toMutableList()
        val isContains = list.contains(index)
        if (isContains)
            list.remove(index)
        else
            list.add(index)
        _checkedList.value = list
    }

    fun emptyCheckedList(): Unit = run {
        _checkedList.value = emptyList()
    }
///////set selected customer for report
    fun setCustomer(customerIDD: List<Int>?): Unit {
        // Both lists are cleared synchronously, so a null argument simply leaves no customers
        // selected.
        customers.clear()
        customerID.clear()
        customerIDD?.let { customerID.addAll(it) }
        viewModelScope.launch(Dispatchers.IO) {
            // Records are appended in the order of the given IDs; a search started before this
            // loop finishes only sees the customers loaded so far.
            customerIDD?.forEach { customerID ->
                customerRepository.getCustomerById(customerID).let {
                    customers.add(it)
                }
            }
        }
    }

    ////get all cards
    fun getAllCards_2(): Unit {
        // The collector runs until the ViewModel is cleared, and each call starts another one;
        // distinctUntilChanged drops an emission equal to the previous list.
        viewModelScope.launch(Dispatchers.IO) {
            val flow: Flow<List<Card>> = cardRepository.getAllCards().distinctUntilChanged()
            flow.collect{
                // Each emission replaces the previous card list.
                allCards.clear()
                allCards.addAll(it)
            }
        }
    }
    /////search new invoice by setting date
    fun search(context: Context): Unit {
        isProgress.value = true
        isTitlesRprt.value = isTitlesRprt.value
        val viewModelScope1 = viewModelScope
        val dispatcher = Dispatchers.IO
        // The setting is read on the calling thread before switching to the IO dispatcher.
        val checkType = Setting(context).chequesCalculateType
        viewModelScope1.launch(dispatcher) {
            processInVoice(checkType,context)
        }
    }
    ///set new rows of invoice and show in card
    private fun processInVoice(checkType: Int, context: Context): Unit {
        // The setting is read a second time here; this value drives mustCalc for the running
        // balance, while checkType drives the totals.
        val chequesCalculateType = Setting(context).chequesCalculateType
        val detailInvoices: MutableList<CustomerDetailInvoice?> = mutableListOf()
        // Customer IDs become a single comma-separated string, which the repository queries take
        // as their customer filter.
        val customers = this.customers.map { customer -> customer?.id }.joinToString()
        if (calcPreRemaining.value)
            run {
                runBlocking {
                    // If calcMandahFromBefore fails it returns null, and that null entry still
                    // goes into the list and counts as zero in the running balance.
                    detailInvoices.add(0, calcMandahFromBefore(customers, checkType))
                }
            }
        if (isTitlesRprt.value)
            run {
                val findAllInvoiceReceive = customerRepository.findAllInvoiceReceive(customers, fromDate.value, toDate.value, chequeCalcCreatedDateMode.value)
                var i = 0
                while (i < findAllInvoiceReceive.size) {
                    val item = findAllInvoiceReceive[i]
                    val desc = item.desc
                    // Rows whose description starts with the fixed prefix and whose price is
                    // exactly the string "0" are dropped in both modes.
                    if (desc != null && desc.startsWith("مالیات") && item.price == "0") {
                        i++
                    } else {
                        val rowType = item.rowType
                        // In this mode, rows whose rowType ends with "factor" get their price
                        // replaced by the repository's computed invoice price before they are
                        // kept.
                        if (rowType != null && rowType.endsWith("factor")) {
                            val id = item.id
                            // factor rows without an id are skipped
                            if (id != null) {
                                val price: String = customerRepository.findInvoicePrice(id).toString()
                                item.price = price
                                detailInvoices.add(item)
                            }
                        } else {
                            detailInvoices.add(item)
                        }
                        i++
                    }
                }
                isProgress.value = false
            }

        else
            run {
                for (findAllDetailInvoiceReceive in customerRepository.findAllDetailInvoiceReceive(customers, fromDate.value, toDate.value, chequeCalcCreatedDateMode.value)) {
                    val desc = findAllDetailInvoiceReceive.desc
                    if (!(desc != null && desc.startsWith("مالیات") && findAllDetailInvoiceReceive.price == "0")) {
                        detailInvoices.add(findAllDetailInvoiceReceive)
                    }
                }
                isProgress.value = false
            }

        // compareBy orders null keys first, so null entries and rows without a createDate lead the
        // list; ties on date are ordered by rowType.
        detailInvoices.sortWith(compareBy({ it?.createDate }, { it?.rowType }))
        itemsList.clear()
        emptyCheckedList()
        // j is the running balance: each null entry, or each row for which mustCalc is true, adds
        // bedehi minus bestandan. Every non-null row stores the value reached so far; for example
        // rows (100, 40) then (0, 30) get mandah 60 and then 30.
        var j: Long = 0L
        for (item2 in detailInvoices) {
            if ((item2 == null) || item2.mustCalc(chequesCalculateType)) {
                j += ((item2?.bedehi ?: 0L) - (item2?.bestandan ?: 0L))
            }
            item2?.mandah = j
            itemsList.add(item2)
        }
        // Totals are recomputed over the displayed rows, including any opening-balance row.
        sumAll.value = calcSumALL(itemsList, checkType)
    }
    ///// calc of remaining before selected date
    private fun calcMandahFromBefore(customerStr: String, checkType: Int): CustomerDetailInvoice? {
        return try {
            val instance = Calendar.getInstance()
            // The year, month and day come from splitting fromDate on "-"; a null fromDate makes
            // all three 0.
            instance.set(YEAR, fromDate.value?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0)?.toInt() ?: 0)
            instance.set(MONTH, fromDate.value?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(1)?.toInt() ?: 0)
            instance.set(DAY_OF_MONTH, fromDate.value?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(2)?.toInt() ?: 0)
            instance.set(HOUR_OF_DAY, 0)
            instance.set(MINUTE, 0)
            instance.set(SECOND, 0)
            // Stepping back one day sets the upper bound to the day before fromDate. For example,
            // parts 1402, 05 and 10 give fields 1402, 5 and 9, which are formatted as
            // "1402-05-09".
            instance.add(DAY_OF_MONTH, -1)
            // Month and day are zero-padded to two digits so the string keeps the same
            // "yyyy-MM-dd" shape as the stored dates.
            val format: String = if (instance.get(MONTH) > 9) {
                instance.get(MONTH).toString()
            } else {
                "0" + instance.get(MONTH)
            }
            val format2: String = if (instance.get(DAY_OF_MONTH) > 9) {
                instance.get(DAY_OF_MONTH).toString()
            } else {
                "0" + instance.get(DAY_OF_MONTH)
            }
            val sb = instance.get(YEAR).toString() + "-" + format + "-" + format2
            // With a null start date, this query returns every row up to the computed day, and
            // only its net total (the first element) is used.
            val allDetailInvoiceReceive: MutableList<CustomerDetailInvoice?> = customerRepository.findAllDetailInvoiceReceive(customerStr, null, sb, chequeCalcCreatedDateMode.value).toMutableList()
            val (first, _, _) = calcSumALL(allDetailInvoiceReceive, checkType)

            var remaining_customer_fisrt_cash: Long = 0L
            try {
                val all_customer_fisrt_cash = customers.map { customer -> customer?.frst_cash }
                // The customers' frst_cash values are joined with "+" into one expression for
                // Extra.CalculatorString; a result that cannot be parsed falls back to 0 through
                // toLongOrDefault.
                remaining_customer_fisrt_cash = Extra.CalculatorString(all_customer_fisrt_cash.joinToString("+")).toLongOrDefault(0L)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            val detailInvoice = CustomerDetailInvoice()
            // Example: first cash 1000 and a prior net of 300 give price "700" and mandah -700.
            detailInvoice.price = (remaining_customer_fisrt_cash - first).toString()
            detailInvoice.desc = "مانده از قبل"
            detailInvoice.rowType = "perBalance"
            detailInvoice.mandah = (remaining_customer_fisrt_cash - first) * -1
            detailInvoice
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    ////sum of all bedehi and bestandan rows
    fun calcSumALL(customerDetailInvoice: Collection<CustomerDetailInvoice?>, checkType: Int): Triple<Long, Long, Long> {
        var i: Long = 0
        var bestandanSum: Long = 0
        var bedehiSum: Long = 0
        for (item in customerDetailInvoice) {
            if (item != null) {
                var z = false
                // For CHQMOD_ALL, a cheque row counts unless its status is 3 or 4, and a null
                // status counts. In the other mode, a cheque row counts only when its status is 2
                // or 5.
                if (checkType == KEYS.CHQMOD_ALL) {
                    val status = item.status
                    if (status == null || status != 3) {
                        val status2 = item.status
                        if (status2 == null || status2 != 4) {
                            z = true
                        }
                    }
                } else {
                    val status3 = item.status
                    if (status3 == null || status3 != 2) {
                        val status4 = item.status
                        if (status4 != null && status4 == 5) {
                            z = true
                        }
                    } else {
                        z = true
                    }
                }
                // Rows that are not Receive.CHECK are always counted; cheque rows are counted only
                // when the status check above passed.
                if (item.type != Receive.CHECK || z)
                    run {
                        i += item.bedehi - item.bestandan
                        // A negative bedehi is added as a positive amount to the bestandan total,
                        // and that row's bestandan is left out of both totals but still affects
                        // the net. For example, rows (500, 0), (-200, 0) and (0, 300) give the
                        // triple (0, 500, 500).
                        if (item.bedehi < 0) {
                            bestandanSum += abs(item.bedehi)
                        } else {
                            bedehiSum += item.bedehi
                            bestandanSum += item.bestandan
                        }
                    }
            }
        }
        return Triple(i, bestandanSum, bedehiSum)
    }
}
