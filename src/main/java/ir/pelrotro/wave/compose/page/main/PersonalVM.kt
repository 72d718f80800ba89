/*
 * Holds the state for the personal finance page: cards, the total first charge, account sums,
 * budgets with their summed transactions, and the transactions of a chosen month. Repository flows
 * are collected in viewModelScope on the IO dispatcher and copied into StateFlows or Compose state
 * for the UI. changeMonth moves the selected month and then calls searchTransaction to reload that
 * month's list and its income and cost totals. calcAccountTransaction and searchTransaction cancel
 * their earlier collectors before starting new ones. calcBudget and changeInTrans launch a new
 * collector on every call, and changeInTrans works from whatever _budgetList already holds.
 */
package ir.pelrotro.wave.compose.page.main

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.toLongOrDefault

@HiltViewModel
class PersonalVM  @Inject constructor(
    private val cardRepository: CardRepository,
    private val anyTransactionRepository: AnyTransactionRepository,
    private val budgetRepository: BudgetRepository
) : ViewModel() {

    /**
     * Each of these handles keeps the running collector, so that calling the matching method again
     * cancels it before starting a fresh one.
     */
    private var jobSearch: Job? = null
    private var jobAccountSum: Job? = null
    private var jobAccountMonthSum: Job? = null
    val showWizard = mutableStateOf(false)
    val showChart = mutableStateOf(false)
    //card
    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList = _cardList.asStateFlow()
    /**
     * Set once from the repository when the ViewModel is created. Nothing here refreshes it later.
     */
    val firstCharge = mutableLongStateOf(0)
    /**
     * Income's share of income plus absolute cost, in the range 0 to 1. It is set to 0.5 when the
     * month has no transactions.
     */
    val transactionProgressBar = mutableFloatStateOf(0f)
    val transactionIncomeVal = mutableLongStateOf(0)
    val transactionCostVal = mutableLongStateOf(0)
    //charts
    private val _sumTransactionsAccount = MutableStateFlow(SumCategory(0,0))
    val sumTransactionsAccount = _sumTransactionsAccount.asStateFlow()
    private val _sumMonthTransactionsAccount = MutableStateFlow(SumCategory(0,0))
    val sumMonthTransactionsAccount = _sumMonthTransactionsAccount.asStateFlow()
    val selectAccountCard = mutableStateOf<Card?>(null)
    val isShowAllBalanceMonth = mutableStateOf(false)

    //budget
    val searchFieldValue = mutableStateOf("")

    private val _budgetList = MutableStateFlow<List<BudgetWithCardAndCat>>(emptyList())
    val budgetList=_budgetList.asStateFlow()

    //month for show transactions
    val selectedMonthName = mutableStateOf("این ماه")
    /**
     * Starts at the current date. changeMonth replaces it, and searchTransaction reads it to build
     * the month's start and end bounds.
     */
    private val _fromMonthPersian = MutableStateFlow(PersianDate())
    val fromMonthPersian = _fromMonthPersian.asStateFlow()
    private val _transactionResult = MutableStateFlow<List<AnyTransactionWithCardAndCat>>(emptyList())
    val transactionResult = _transactionResult.asStateFlow()

    /**
     * Holds f_date keys of the transaction groups. changeMonth clears it, and searchTransaction
     * adds the first transaction's date when it is empty.
     */
    val expandList = mutableStateListOf<String>()

    val hideBalance= MutableStateFlow(false)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged skips emissions equal to the previous list, so the card
            // StateFlow is not reassigned for identical data.
            cardRepository.allCards.distinctUntilChanged().collect{
                _cardList.value=it
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val l = cardRepository.getAllTotalFirstSharje()
            // The sum is read on IO, and only the write to the Compose state is moved to Main.
            withContext(Dispatchers.Main){
                firstCharge.longValue = l
            }
        }
    }

    /**
     * Passes nextMonth to rollMonthWithChecks with a step of 1 and stores the result. The label is
     * "این ماه" when the new month is the current one, and otherwise the month name followed by "
     * ماه". The year is appended only when it differs from the current year, for example a month
     * in another year gets " " plus that year.
     */
    fun changeMonth(context: Context,nextMonth:Boolean){
        expandList.clear()
        val ths = PersianDate()
        val from =
            fromMonthPersian.value.rollMonthWithChecks(1, nextMonth, true)
        _fromMonthPersian.value=from
        selectedMonthName.value =
            if (from.month == ths.month && from.year == ths.year) "این ماه"
            else Extra.getMonthName(from.month, false) + " ماه"
        selectedMonthName.value += if (from.year == ths.year) "" else {
            " " + from.year
        }
        searchTransaction(context)
    }

    /**
     * Sums are recomputed for the whole budget list on every emission of getAllBudget(true). A
     * second call adds another collector without stopping the first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun calcBudget() {
        viewModelScope.launch(Dispatchers.IO) {
            budgetRepository.getAllBudget(true).collect {
                _budgetList.value= calcAllTran(it)
            }
        }
    }

    /**
     * On every emission of allTrans, the current _budgetList is re-summed. If calcBudget has not
     * filled the list yet, the result stays empty.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun changeInTrans() {
        viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.allTrans.collect {
                _budgetList.value= calcAllTran(_budgetList.value)
            }
        }
    }

    /**
     * Entries with a null category are dropped. Each kept entry is copied and its sumTrans is set
     * from sumBudget over the range from getFromToDate(true) to getFromToDate(false), so the input
     * list's items are not modified. The budget id must be non-null, or the !! throws.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun calcAllTran(it: List<BudgetWithCardAndCat>): List<BudgetWithCardAndCat> {
        val listDta = ArrayList<ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat>()
        for (lst in it) {
            if (lst.category == null) continue
            val budget = lst.copy()
            budget.sumTrans = budgetRepository.sumBudget(
                lst.budget.id!!,
                lst.getFromToDate(true),
                lst.getFromToDate(false)
            )
            listDta.add(budget)
        }
        return listDta
    }

    /**
     * Two collectors are started for the selected account: one covers all time (null bounds), the
     * other only the current calendar month. A null account id is passed through as-is. Calling
     * this again cancels the earlier collectors before starting new ones.
     */
    fun calcAccountTransaction(context: Context) {
        // The chart stays hidden until the all-time collector delivers its first sum.
        showChart.value = false
        val chequesCalculateType = Setting(context).chequesCalculateType
        jobAccountSum?.cancel()
        jobAccountMonthSum?.cancel()
        jobAccountSum = viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.sumTransactions(selectAccountId = selectAccountCard.value?.id, start = null, end = null, chequesCalculateType = chequesCalculateType).distinctUntilChanged()
                .collect {
                    _sumTransactionsAccount.value = it
                    // Each new all-time sum is stored first, and the chart flag is set to true 100
                    // ms later.
                    delay(100)
                    showChart.value = true
                }
        }

        // Index 0 is the start and index 1 is the end of the current month, with no date argument
        // given.
        val fromToThisMonth = Extra.getFromToThisMonth()
        jobAccountMonthSum = viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.sumTransactions(
                selectAccountId = selectAccountCard.value?.id,
                start = fromToThisMonth[0],
                end = fromToThisMonth[1],
                chequesCalculateType = chequesCalculateType
            ).distinctUntilChanged()
                .collect {
                    _sumMonthTransactionsAccount.value = it
                }
        }
    }

    /**
     * The month comes from _fromMonthPersian, not the current date, so it follows changeMonth.
     */
    fun searchTransaction(context: Context) {
        val chequesCalculateType = Setting(context).chequesCalculateType
        jobSearch?.cancel()
        val fromToThisMonth = Extra.getFromToThisMonth(_fromMonthPersian.value)
        jobSearch = viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.getTransactionsSearch(
                start = fromToThisMonth[0],
                end = fromToThisMonth[1]
            ).distinctUntilChanged()
                .collect {
                    _transactionResult.value = it
                    // Totals and the expanded group are updated 200 ms after the list is
                    // published.
                    delay(200)
                    if (it.isNotEmpty()) {
                        calProgressBarVal(it)
                        // A group is seeded only when none is expanded, so a re-emission for the
                        // same month keeps the user's expansions. A null f_date is stored as "".
                        if (expandList.isEmpty())
                            expandList.add(it[0].transaction.f_date ?: "")
                    }else{
                        transactionProgressBar.floatValue=0.5f
                        transactionIncomeVal.longValue=0
                        transactionCostVal.longValue=0
                    }
                }
        }
    }
    /**
     * A type ending in "-" counts as cost and is subtracted, so cost stays zero or negative.
     * Prices that do not parse count as 0. For example, prices of 300 income and 100 cost give sum
     * = 300 + 100 = 400f, a progress of 0.75, an income of 300 and a cost of -100.
     */
    private fun calProgressBarVal(listTran:List<AnyTransactionWithCardAndCat>){
        var cost: Long = 0 //انواع مخارج
        var income: Long = 0 //انواع درآمد
        for (tc in listTran) {
            if (tc.transaction.type.endsWith("-"))
                cost -= (tc.transaction.price.toLongOrDefault(0)?:0)
            else income += (tc.transaction.price.toLongOrDefault(0)?:0)
        }
        try{
            // Adding a Long to a Float yields a Float, so income/sum is a float division.
            var sum=(income+abs(cost.toFloat()))
            var progressBarVal=income/sum
            transactionProgressBar.floatValue= progressBarVal
            transactionIncomeVal.longValue=income
            transactionCostVal.longValue=cost
        }catch (e:Exception){
            transactionProgressBar.floatValue= 0f
            transactionIncomeVal.longValue=0
            transactionCostVal.longValue=0
        }

    }
}
