/*
 * Holds a page's whole display state as one immutable value: visibility flags, cards, budgets,
 * transaction lists and totals, search text and a starting month.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page

import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import java.util.Calendar

/**
 * Every field has a default, so a blank state needs no arguments and updates can use copy with
 * only the changed fields. The fromMonth default calls Calendar.getInstance() at construction,
 * while copy passes along the same Calendar object.
 */
data class PersonalUiState(
    val showWizard: Boolean = false,
    val showChart: Boolean = false,
    val cardList: List<Card> = emptyList(),
    val firstCharge: Long = 0L,
    val transactionProgressBar: Float = 0f,
    val transactionIncomeVal: Long = 0,
    val transactionCostVal: Long = 0,
    val sumTransactionsAccount: SumCategory = SumCategory(rec = 0, pay = 0),
    val sumMonthTransactionsAccount: SumCategory = SumCategory(rec = 0, pay = 0),
    val showCalMoujudyDialog: Boolean = false,
    val selectAccountCard: Card? = null,
    val isShowAllBalanceMonth: Boolean = false,
    val searchFieldValue: String = "",
    val budgetList: List<BudgetWithCardAndCat> = emptyList(),
    val fromMonth: Calendar = Calendar.getInstance(),
    val transactionResult: List<AnyTransactionWithCardAndCat> = emptyList(),
    val expandList: List<String> = emptyList(),
    val hideBalance: Boolean = false,
)
