/*
 * Immutable state for a category report screen, holding cards, category reports, dialog and
 * search-card flags, the chosen card, categories, a date range and text fields.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.CategoryReport

/**
 * The fromDate and toDate defaults call Extra.getFromToThisMonth() again for each instance built
 * without them, taking elements 0 and 1, so that result needs at least two entries.
 */
data class CatReportUiState(

    val cardList: List<Card> = emptyList(),
    val catReports: List<CategoryReport> = emptyList(),


    val showHelpDialog: Boolean = false,
    val showSearchCard: Boolean = true,
    val card: Card? = null,
    val categories :  List<Category>? = null,

    val fromDate: String? = Extra.getFromToThisMonth()[0],
    val toDate: String? = Extra.getFromToThisMonth()[1],
    val finalFactor: String = "",

    val listTd:List<String> = emptyList()


)
