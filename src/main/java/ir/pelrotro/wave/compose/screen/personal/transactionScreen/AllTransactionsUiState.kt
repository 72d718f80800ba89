/*
 * Holds, as one immutable value, what a transactions list screen shows: search results and
 * selections, filter inputs (cards, categories, description, price bounds, transaction type, date
 * range) and the visibility flags of its menu and dialogs.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

/**
 * As a data class, changes go through copy(), which carries unchanged fields over. The date
 * defaults call Extra.getFromToThisMonth() again at each construction that omits them, using
 * elements 0 and 1 as from and to.
 */
data class AllTransactionsUiState(
    val searchResult: List<AnyTransactionWithCardAndCat> = emptyList(),
    val selectedCategory: Category? = null,
    val selectedCard: Card? = null,
    val expandList: List<String> = emptyList(),
    val showCalMoujudyDialog: Boolean = false,
    val selectedResult: List<AnyTransactionWithCardAndCat> = emptyList(),
    val isShowDropMenu: Boolean = false,
    val isShowExcelReportdialog: Boolean = false,
    val isShowPdfReportDialog: Boolean = false,
    val isShowChangeGroup: Boolean = false,
    val isShowChangeAccount: Boolean = false,
    val showDialogAccount: Boolean = false,
    val showConfirmDeleteDialog: Boolean = false,
    val showSearchCard: Boolean = false,
    val selectedCards: List<Card> = emptyList(),
    val cardList: List<Card> = emptyList(),
    val selectedCats: List<Category>? = null,
    val description: String = "",
    val priceFrom: String = "",
    val priceTo: String = "",
    val transactionType: String = "-+",
    val onlyPersonal: Boolean = false,
    val fromDate: String? = Extra.getFromToThisMonth()[0],
    val toDate: String? = Extra.getFromToThisMonth()[1],
)
