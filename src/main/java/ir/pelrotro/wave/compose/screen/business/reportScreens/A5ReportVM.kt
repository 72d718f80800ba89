/*
 * Builds a debtor/creditor balance report for the screen. Customers and visitors are collected
 * from repository flows in the background. search walks the customer list one page at a time,
 * queries report rows for that page's ids, filters them by the selected type, and re-sorts the
 * accumulated list. It also adds to the running total and updates a progress percentage. getCard
 * reads allCards, so getAllCards_2 has to run before getCard can return anything.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.Other.Setting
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

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.take

class A5ReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val cardRepository: CardRepository
) : ViewModel() {
    /**
     * Holds the running page fetch; a new search cancels it first, and so does onCleared.
     */
    var besBedJob: Job? = null
    val showSearchCard = mutableStateOf(true)
    val isShowExcelCard = mutableStateOf(false)
    val isShowPrinterCard = mutableStateOf(false)
    /**
     * Progress percentage from 0 to 100; it is reset to 0 on page 0 and set to 100 after the last
     * page.
     */
    val fetchDateBedBes = mutableIntStateOf(100)
    val orderBy = mutableStateOf("name")
    val isShowPhoneNumberDialog = mutableStateOf(false)

    @Deprecated("panel not work")
    val isShowSmsPanelDialog = mutableStateOf(false)
    val selectedRow = mutableStateOf<BedBesReport?>(null)
    val personPhoneNumbersList = mutableListOf<String>()
    val sumAll = mutableDoubleStateOf(0.0)
    val selectedBedBesType = mutableStateOf(BedBesType.ALL)
    private val allCustomers = MutableStateFlow(emptyList<Customer>())
    val allVisitors = MutableStateFlow(emptyList<Customer>())
    val resultList = mutableStateListOf<BedBesReport>()
    val allCards = mutableStateListOf<Card>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps one collector running if the other fails.
            supervisorScope {
                launch {
                    customerRepository.findCustomers().distinctUntilChanged().collect {
                        // Null emissions are ignored, so the previous customer list stays in
                        // place.
                        if (it != null) {
                            allCustomers.value = it
                        }
                    }
                }
                launch {
                    customerRepository.getAllVisitor().distinctUntilChanged().collect {
                        allVisitors.value = it
                    }
                }
            }
        }
    }

    fun search(cheques: Int, page: Int = 0, limit: Int = 25) {
        val peoList = allCustomers.value
        if (peoList.isEmpty()) {
            return
        }
        // With limit 25 and page 2, this page covers indices 50 until 75.
        val start = limit * page
        val end = limit * (page + 1)
        // 100 customers with limit 25 make page 3 the last, since its end is 100 and 100 <= 100.
        val isLastPage = peoList.size <= end

        besBedJob?.cancel()
        besBedJob = viewModelScope.launch(Dispatchers.IO) {
            // On the last page the end is clamped to the list size, so a partial page does not
            // overflow.
            val peoples = peoList.subList(start, if (isLastPage) peoList.size else end)
                .joinToString { it.id.toString() }
            // Only the first page clears the rows and the total; later pages append to them.
            if (page == 0) {
                resultList.clear()
                sumAll.doubleValue = 0.0
                fetchDateBedBes.intValue = 0
            }
            // take(1) uses only the first emission for this page, so collect finishes and the next
            // page can start.
            customerRepository.findA5ReportFlow(cheques, peoples).distinctUntilChanged().take(1).collect {
                var temp = 0.0
                it?.forEach { peoBes ->
                    if ((selectedBedBesType.value == BedBesType.BEDEHKAR && peoBes.sumAll.greaterThanZero()) || (selectedBedBesType.value == BedBesType.BESTANKAR && peoBes.sumAll.lessThanZero()) || (selectedBedBesType.value == BedBesType.ALL && peoBes.sumAll.isNotZero())) {
                        // Amounts that cannot be parsed count as 0.0 toward the total.
                        temp += peoBes.sumAll.toDoubleOrNull() ?: 0.0

                        peoBes.sumAllAbs = peoBes.sumAll.abs()
                        resultList.add(peoBes)
                    }
                }
                // The whole accumulated list is re-sorted after each page, by name or by
                // descending absolute amount.
                if (orderBy.value == "name") {
                    if (resultList.size > 1) {
                        resultList.sortWith(compareBy { it.showName })
                    }
                } else {
                    if (resultList.size > 1) {
                        resultList.sortWith(compareByDescending { it.sumAllAbs?.toDoubleOrNull() })
                    }
                }
                sumAll.doubleValue += temp
                // Report progress and continue with the next page of customers
                if (isLastPage) {
                    fetchDateBedBes.intValue = 100
                } else {
                    // With 100 customers and limit 25, page 1 reports 100 / 4 = 25 percent.
                    fetchDateBedBes.intValue = ((page * 100) / (peoList.size / limit))
                    // Recursion fetches the next page once this page's rows are in.
                    search(cheques, page + 1)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        besBedJob?.cancel()
    }

    fun getAllCards_2() {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect {
                // Each emission replaces the previous card list.
                allCards.clear()
                allCards.addAll(it)
            }
        }
    }

    fun getCard(setting: Setting): String {
        // A card is looked up only when cardAccountReportsID is at least 4 and cardAccountID is
        // not -1.
        if (setting.cardAccountReportsID != -1 && setting.cardAccountReportsID >= 4 && setting.cardAccountID != -1) {
            allCards.forEach {
                if (it.id.toInt() == setting.cardAccountID) {
                    // The first card whose id matches cardAccountID gives "name card_number".
                    return "${it.name} ${it.card_number}"
                }
            }
        }
        // Returns an empty string when the settings do not qualify or no card matches, including
        // when allCards has not been loaded yet.
        return ""
    }
}
