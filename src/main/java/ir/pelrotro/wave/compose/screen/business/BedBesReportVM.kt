/*
 * Builds a paged report from the stored customers and holds the state a Compose screen reads. The
 * init block mirrors the repository's customer list into a StateFlow. search reads that snapshot,
 * queries report rows for one page of customer ids, and keeps the rows whose sumAll sign matches
 * the selected type. It appends them to resultList, adds to sumAll, updates a progress percentage,
 * and then starts the next page itself. getAllCards fills allCards, and getCard can only match a
 * card after that list has been loaded.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Setting

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.extension.abs
import ir.pelrotro.wave.compose.extension.greaterThanZero
import ir.pelrotro.wave.compose.extension.isNotZero
import ir.pelrotro.wave.compose.extension.lessThanZero
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository

import java.util.ArrayList

import javax.inject.Inject

import kotlin.math.absoluteValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class BedBesReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val cardRepository: CardRepository,
) : ViewModel() {

    var besBedJob: Job? = null
    val isShowFactorSearchCad = mutableStateOf(true)
    val isShowExcelCard = mutableStateOf(false)
    val isShowPrinterCard = mutableStateOf(false)
    /**
     * Used as a progress percentage: 0 while page 0 starts, 100 once the last page is done.
     */
    val fetchDateBedBes = mutableIntStateOf(100)
    val orderBy = mutableStateOf("name")
    val isShowPhoneNumberDialog = mutableStateOf(false)
    val isShowSmsPanelDialog = mutableStateOf(false)
    val selectedRow = mutableStateOf<BedBesReport?>(null)
    val personPhoneNumbersList: MutableList<String> = ArrayList<String>()
    val sumAll = mutableDoubleStateOf(0.0)
    val selectedBedBesType = mutableStateOf(BedBesType.ALL)

    val resultList = mutableStateListOf<BedBesReport>()
    val allCards = mutableStateListOf<Card>()

    /**
     * Empty until the init collector first emits, so a search called before then returns without
     * doing anything.
     */
    private val _allCustomers = MutableStateFlow<List<Customer>>(listOf())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            customerRepository.findCustomers()
                .distinctUntilChanged()
                .collect { res ->
                    if (res != null) {
                        // Null emissions are skipped, so the last non-null customer list stays in
                        // place.
                        _allCustomers.value = res
                    }
                }
        }
    }

    fun search(cheques: Int, page: Int = 0, limit: Int = 50) {
        val itemList = _allCustomers.value
        if (itemList.isEmpty()) {
            return
        }
        // For example, page 2 with limit 50 gives from 100 and to 150. With 120 customers isLast
        // is true and the sublist covers 100 until 120.
        val from = page * limit
        val to = (page + 1) * limit

        val isLast = itemList.size <= to
        besBedJob?.cancel()
        // Cancelling the previous job first means a fresh search stops an older page chain that is
        // still running.
        besBedJob = viewModelScope.launch(Dispatchers.IO) {
            val subList = if (isLast) {
                itemList.subList(from, itemList.size)
            } else {
                itemList.subList(from, to)
            }
            val customerIds: String = subList.joinToString { it.id.toString() }
            // Only the first page clears the results and totals; later pages add onto what earlier
            // pages collected.
            if (page == 0) {
                resultList.clear()
                sumAll.doubleValue = 0.0
                fetchDateBedBes.intValue = 0
            }
            customerRepository.findA5ReportFlow(cheques, customerIds)
                .distinctUntilChanged()
                .take(1)
                .collect { result ->
                    var sum = 0.0
                    // BEDEHKAR keeps positive sums, BESTANKAR keeps negative ones, and ALL keeps
                    // any nonzero sum, so rows with a zero sum are always dropped.
                    result?.forEach {
                        if ((selectedBedBesType.value == BedBesType.BEDEHKAR && it.sumAll.greaterThanZero())
                            || (selectedBedBesType.value == BedBesType.BESTANKAR && it.sumAll.lessThanZero())
                            || (selectedBedBesType.value == BedBesType.ALL && it.sumAll.isNotZero())
                        ) {
                            sum += it.sumAll.toDoubleOrNull() ?: 0.0
                            // Stores the magnitude so the descending sort ranks large debts and
                            // credits together.
                            it.sumAllAbs = it.sumAll.abs()
                            resultList.add(it)
                        }
                    }
                    // The whole accumulated list is sorted again after each page, not just the
                    // rows this page added.
                    if (orderBy.value == "name") {
                        if (resultList.size > 1) {
                            resultList.sortBy { it.showName }
                        }
                    } else {
                        if (resultList.size > 1) {
                            resultList.sortByDescending { it.sumAllAbs.toDoubleOrNull() }
                        }
                    }
                    sumAll.doubleValue = sumAll.doubleValue + sum
                    if (isLast) {
                        fetchDateBedBes.intValue = 100
                    } else {
                        // Reached only when the list is longer than to, so itemList.size / limit
                        // is at least 1. For example, 250 customers on page 1 gives 1*100/5 = 20.
                        fetchDateBedBes.intValue = page * 100 / (itemList.size / limit)
                        // The next page uses the default limit of 50 whatever limit the caller
                        // passed.
                        search(cheques, page + 1)
                    }
                }
        }
    }

    fun getAllCards() {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards()
                .distinctUntilChanged()
                .collect { resList ->
                    allCards.clear()
                    // Each emission replaces the whole list, so allCards always mirrors the latest
                    // query result.
                    allCards.addAll(resList)
                }
        }
    }

    fun getCard(setting: Setting): String {
        // Needs a report id of at least 4 and a card id that is set. Otherwise, or when no loaded
        // card has that id, an empty string is returned.
        if (setting.cardAccountReportsID != -1 && setting.cardAccountReportsID >= 4 && setting.cardAccountID != -1) {
            allCards.forEach {
                if (it.id.toInt() == setting.cardAccountID) {
                    return "${it.name} ${it.card_number}"
                }
            }
        }
        return ""
    }
}
