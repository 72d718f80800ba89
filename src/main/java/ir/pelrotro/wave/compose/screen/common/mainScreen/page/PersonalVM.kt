/*
 * ViewModel for the personal page that keeps one PersonalUiState in a StateFlow and replaces it
 * through copy on every change. Repository flows are collected on Dispatchers.IO, and their
 * results are written into that state. The simple setters only flip fields. changeMonth moves
 * fromMonth and then reruns searchTransaction, which loads that month's transactions and derives
 * the income/cost bar from them. changeInTrans recomputes sums from the budgetList already in
 * state, so it has effect only after calcBudget has filled that list.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.util.nextMonth
import ir.pelrotro.wave.compose.util.previousMonth
import ir.pelrotro.wave.compose.util.setFirstDayOfMonth
import ir.pelrotro.wave.compose.util.toThisMonth
import ir.pelrotro.wave.compose.util.toThisMonthGregorian
import ir.pelrotro.wave.compose.util.toThisMonthJalali
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.internal.toLongOrDefault

class PersonalVM @Inject constructor(
    private val cardRepository: CardRepository,
    private val anyTransactionRepository: AnyTransactionRepository,
    private val budgetRepository: BudgetRepository
) : ViewModel() {

    /**
     * Every write goes through update with copy, so collectors of uiState always receive a new
     * state object.
     */
    private val _uiState = MutableStateFlow(PersonalUiState())
    val uiState: StateFlow<PersonalUiState> = _uiState.asStateFlow()
    /**
     * These hold the running collectors so each new search or account calculation can cancel the
     * previous one before starting; otherwise an old month's or card's flow would keep overwriting
     * the state.
     */
    private var jobSearch: Job? = null
    private var jobAccountSum: Job? = null
    private var jobAccountMonthSum: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // This collector lives as long as viewModelScope, and distinctUntilChanged drops
            // emissions equal to the previous card list.
            cardRepository.getAllCards().distinctUntilChanged().collect { cards ->
                _uiState.update { it.copy(cardList = cards) }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // This is a one-shot read, not a flow, so firstCharge is not refreshed when cards
            // change later.
            val allTotalFirstSharje = cardRepository.getAllTotalFirstSharje()
            _uiState.update { it.copy(firstCharge = allTotalFirstSharje) }
        }
    }

    fun updateShowWizard(showWizard: Boolean) {
        _uiState.update { it.copy(showWizard = showWizard) }
    }

    fun updateShowChart(showChart: Boolean) {
        _uiState.update { it.copy(showChart = showChart) }
    }

    fun updateShowCalMoujudyDialog(showCalMoujudyDialog: Boolean) {
        _uiState.update { it.copy(showCalMoujudyDialog = showCalMoujudyDialog) }
    }

    fun updateSelectAccountCard(selectAccountCard: Card?) {
        _uiState.update { it.copy(selectAccountCard = selectAccountCard) }
    }

    fun updateIsShowAllBalanceMonth(isShowAllBalanceMonth: Boolean) {
        _uiState.update { it.copy(isShowAllBalanceMonth = isShowAllBalanceMonth) }
    }

    fun updateSearchFieldValue(searchFieldValue: String) {
        _uiState.update { it.copy(searchFieldValue = searchFieldValue) }
    }

    fun updateHideBalance(hideBalance: Boolean) {
        _uiState.update { it.copy(hideBalance = hideBalance) }
    }

    /**
     * A null date is stored under the key "", the same key searchTransaction uses for a null
     * f_date. Example: with ["a"], toggling "a" gives [] and toggling "b" gives ["a","b"].
     */
    fun toggleExpandedDate(date: String?) {
        var dateString = ""
        if (date != null) {
            dateString = date
        }
        _uiState.update {
            val expandList = if (it.expandList.contains(dateString)) {
                it.expandList.filter { it != dateString }
            } else {
                it.expandList + dateString
            }
            it.copy(expandList = expandList)
        }
    }

    fun changeMonth(nextMonth: Boolean, context: Context) {
        val ctype = Setting(context).calendarType
        // Cloning leaves the Calendar inside the published state untouched while this copy is
        // moved.
        val month = _uiState.value.fromMonth.clone() as Calendar
        if (nextMonth) {
            month.nextMonth(calenderType = ctype)
        } else {
            month.previousMonth(calenderType = ctype)
        }
        month.setFirstDayOfMonth(ctype)
        // Clearing expandList lets searchTransaction auto-expand the first date of the new month.
        _uiState.update { it.copy(fromMonth = month, expandList = emptyList()) }
        searchTransaction(context)
    }

    fun calcBudget() {
        viewModelScope.launch(Dispatchers.IO) {
            // The collector stays active, and each emitted budget list is summed again through
            // calcAllTran.
            budgetRepository.getAllBudget(true).collect {
                _uiState.update { state -> state.copy(budgetList = calcAllTran(it)) }
            }
        }
    }

    // recalculates the budget sums whenever the transactions change
    fun changeInTrans() {
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted transactions are not used; each emission only triggers a recount of the
            // budgets already in state.
            anyTransactionRepository.getAllTrans().collect {
                _uiState.update { state -> state.copy(budgetList = calcAllTran(state.budgetList)) }
            }
        }
    }

    /**
     * Budgets without a category are dropped. sumTrans is written onto copies, so the state
     * already published keeps its sums and a changed sum makes a new state; a null budget id throws.
     */
    private fun calcAllTran(budgets: List<BudgetWithCardAndCat>) : List<BudgetWithCardAndCat> {
        val values = ArrayList<BudgetWithCardAndCat>()
        budgets.forEach {
            if (it.category != null) {
                val budget = it.copy()
                // sumBudget runs synchronously inside the IO coroutine, once for each budget that
                // has a category.
                budget.sumTrans = budgetRepository.sumBudget( id = it.budget.id!!, it.getFromToDate(true), it.getFromToDate(false))
                values.add(budget)
            }
        }
        return values
    }

    fun calcAccountTransaction(context: Context) {
        // The chart is hidden first, and the collector below shows it again 100 ms after each
        // emission.
        updateShowChart(false)
        val chequesCalculateType = Setting(context).chequesCalculateType
        // Both account jobs are cancelled so only the collectors for the currently selected card
        // keep writing.
        jobAccountSum?.cancel()
        jobAccountMonthSum?.cancel()
        jobAccountSum = viewModelScope.launch(Dispatchers.IO) {
            // A null selectAccountCard passes a null cardId, and no date bounds are given, so
            // these are all-time sums.
            anyTransactionRepository.sumTransactions(cardId = uiState.value.selectAccountCard?.id,
                fromDate = null,
                toDate = null,
                chkCalculatetype = chequesCalculateType).distinctUntilChanged().collect { category ->
                _uiState.update { it.copy(sumTransactionsAccount = category) }
                delay(100L)
                updateShowChart(true)
            }
        }

        // The month range comes from today's date, not from fromMonth; days[0] and days[1] are the
        // from and to bounds.
        val nowCal = Calendar.getInstance()
        val ctype = Setting(context).calendarType
        val days = nowCal.toThisMonth(ctype)
        jobAccountMonthSum = viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.sumTransactions(fromDate = days[0],
                toDate = days[1],
                cardId = uiState.value.selectAccountCard?.id,
                chkCalculatetype = chequesCalculateType).distinctUntilChanged().collect { category ->
                _uiState.update { it.copy(sumMonthTransactionsAccount = category) }
            }
        }
    }

    fun searchTransaction(context: Context) {
        val from = _uiState.value.fromMonth
        jobSearch?.cancel()

        val ctype = Setting(context).calendarType
        // Any calendar type other than Gregorian uses the Jalali month bounds.
        val days = if (ctype == BaseContract.CalendarType.Gregorian) {
            from.toThisMonthGregorian()
        } else {
            from.toThisMonthJalali()
        }

        jobSearch = viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.getTransactionsSearch(fromDate = days[0], toDate = days[1])
                .distinctUntilChanged().collect { transactions ->
                _uiState.update { it.copy(transactionResult = transactions) }
                // The delay runs after transactionResult is published and before the bar values
                // and expansion are updated.
                delay(200L)
                if (transactions.isNotEmpty()) {
                    calProgressBarVal(transactions)
                    if (_uiState.value.expandList.isEmpty()) {
                        // The first transaction's date is expanded only when nothing is expanded
                        // yet, so a user's choice survives later emissions.
                        _uiState.update { it.copy(expandList = listOf(transactions[0].transaction.f_date ?: "")) }
                    }
                } else {
                    // no transactions: bar goes to the middle
                    _uiState.update { it.copy(transactionProgressBar = 0.5f, transactionIncomeVal = 0, transactionCostVal = 0) }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only jobSearch is cancelled here; the other coroutines end with viewModelScope when the
        // ViewModel is cleared.
        jobSearch?.cancel()
    }

    private fun calProgressBarVal(listTran: List<AnyTransactionWithCardAndCat>) {
        var income: Long = 0
        var outcome: Long = 0
        listTran.forEach {
            // A type ending with "-" counts as a cost, and costs build up as a negative outcome. A
            // price that cannot be parsed counts as 0.
            if (it.transaction.type.endsWith("-")) {
                outcome -= it.transaction.price.toLongOrDefault(0)
            } else {
                income += it.transaction.price.toLongOrDefault(0)
            }
        }
        try {
            // k is the income's share of all movement. Example: income 300 and outcome -100 give
            // 300 / (300 + 100) = 0.75.
            val k = income / (income + abs(outcome)).toFloat()
            _uiState.update { it.copy(transactionProgressBar = k, transactionIncomeVal = income, transactionCostVal = outcome) }
        } catch (_: Exception) {
            _uiState.update { it.copy(transactionProgressBar = 0f, transactionIncomeVal = 0, transactionCostVal = 0) }
        }
    }
}
