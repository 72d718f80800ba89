/*
 * Holds the state for a category report screen. At construction it starts copying the card
 * repository's cards into cardList, while the chosen card, categories and date range live in
 * Compose state. search reads those values plus a cheque setting from Setting, joins the category
 * ids into a comma-separated string and collects the repository's per-category sums into
 * catReports. setCategories loads Category objects for an id string, or clears them on null. Both
 * search and setCategories cancel their previous collection first, so only the latest query keeps
 * writing to state.
 */
package ir.pelrotro.wave.compose.screen.personal

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.CategoryReport
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class CatReportScreenVM @Inject constructor(
    private val repository: AnyTransactionRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository
) : ViewModel() {

    // --- StateFlow for Lists ---
    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

    private val _catReports = MutableStateFlow<List<CategoryReport>>(emptyList())
    val catReports: StateFlow<List<CategoryReport>> = _catReports.asStateFlow()


    // --- Mutable State for UI ---
    val showHelpDialog = mutableStateOf(false)
    val showSearchCard = mutableStateOf(true)
    val snackbarHostState = SnackbarHostState()
    /**
     * Launched in a coroutine because showSnackbar suspends until the snackbar is dismissed.
     */
    val showSnack: (String) -> Unit = { msg ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(msg)
        }
    }
    val card = mutableStateOf<Card?>(null)
    val categories = mutableStateOf<List<Category>?>(null)
    /**
     * The start and end dates come from two separate calls to Extra.getFromToThisMonth, taking
     * index 0 and index 1 of the result.
     */
    val fromDate = mutableStateOf(Extra.getFromToThisMonth()[0])
    val toDate = mutableStateOf(Extra.getFromToThisMonth()[1])

    // --- Job Management for Collections ---
    private var jobSearch: Job? = null
    private var jobSetCat: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.allCards
                .distinctUntilChanged()
                .collect { cards ->
                    _cardList.value = cards
                }
        }
    }

    fun search(context: Context) {
        val setting = Setting(context)
        val chequesCalculateType = setting.chequesCalculateType
        // Cancelling stops the earlier collection from overwriting catReports with results for old
        // filters.
        jobSearch?.cancel()

        // Build a comma-separated list of the selected category ids
        var catsId: String? = ""
        // Null categories pass null to the repository, while an empty list yields an empty string;
        // for example, ids 3 and 7 build "3,7," and then "3,7".
        if (categories.value == null) {
            catsId = null
        } else {
            categories.value?.forEach {
                catsId += "${it.id},"
            }
            catsId = catsId?.removeSuffix(",")
        }

        jobSearch = viewModelScope.launch(Dispatchers.IO) {
            repository.sumCatsTransactions(catsId, card.value?.id, fromDate.value, toDate.value, chequesCalculateType)
                .distinctUntilChanged()
                .collect { reports ->
                    _catReports.value = reports
                }
        }
    }

    fun setCategories(ids: String?) {
        jobSetCat?.cancel()
        if (ids != null) {
            jobSetCat = viewModelScope.launch(Dispatchers.IO) {
                catRepository.getCaTsById(ids).collect() {
                    categories.value = it
                }
            }
        }
        // A null id string clears the selection after any pending load has been cancelled, so that
        // load cannot refill it afterwards.
        if (ids == null) categories.value = null
    }

}
