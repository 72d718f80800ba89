/*
 * Holds the category report screen's state in one StateFlow and fills it from three repositories.
 * From creation, the card list streams into the state for the ViewModel's whole life. The setters
 * copy single fields into the state. search reads the current state to run the summed-transaction
 * query into catReports, so the card, categories and dates must be set before it is called; later
 * changes do not re-run it. setCategories loads categories from an id string, and printPdf hands
 * lines to a printer helper.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class CatReportScreenVM @Inject constructor(
    private val repository: AnyTransactionRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(CatReportUiState())
    val uiState: StateFlow<CatReportUiState> = _uiState.asStateFlow()

    val snackbarHostState = SnackbarHostState()

    /**
     * Each message gets its own coroutine, so callers never suspend while a snackbar is shown.
     */
    val showSnack: (String) -> Unit = { value ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(value, withDismissAction = true)
        }
    }


    init {
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged skips emissions equal to the last list, so the state is not
            // copied again for a repeated card list.
            cardRepository.getAllCards().distinctUntilChanged().collect { value ->
                _uiState.update { it.copy(cardList = value) }
            }
        }
    }


    fun updateShowHelpDialog(value: Boolean) = _uiState.update { it.copy(showHelpDialog = value) }
    fun updateShowSearchCard(value: Boolean) = _uiState.update { it.copy(showSearchCard = value) }
    fun updateCard(value: Card?) = _uiState.update { it.copy(card = value) }
    fun updateCategories(value: List<Category>?) = _uiState.update { it.copy(categories = value) }
    fun updateFromDate(value: String?) = _uiState.update { it.copy(fromDate = value) }
    fun updateToDate(value: String?) = _uiState.update { it.copy(toDate = value) }
    fun updateFinalFactor(value: String) = _uiState.update { it.copy(finalFactor = value) }
    fun updateListTd(value: List<String>) = _uiState.update { it.copy(listTd = value) }


    /**
     * Only the latest search keeps collecting, so an older query cannot overwrite catReports after
     * a newer one starts.
     */
    private var jobSearch: Job? = null
    fun search(context: Context) {
        // The setting is read once per call and fixed into the query; a later change needs a new
        // search.
        val chequesCalculateType = Setting(context).chequesCalculateType

        jobSearch?.cancel()
        // The empty start value is always replaced below, with either null or the joined ids.
        var catsId: String? = ""
        uiState.value.let { state ->
            // comma-separated category ids, or null when no category filter is set
            catsId = if (state.categories == null) null
            else {
                state.categories.let {
                    var temp: String? = ""
                    it?.forEach { cat -> temp += "${cat.id}," }
                    // Drops the trailing comma, e.g. ids 3 and 7 build "3,7," and become "3,7". An
                    // empty, non-null list has no comma, so it stays an empty string.
                    temp?.let { t -> t.removeSuffix(",") }
                }
            }
            // The card id and dates come from the state snapshot taken at call time, so the
            // running query ignores later setter calls.
            jobSearch = viewModelScope.launch(Dispatchers.IO) {
                repository.sumCatsTransactions(
                    catsId,
                    state.card?.id,
                    state.fromDate,
                    state.toDate,
                    chequesCalculateType
                )
                    .distinctUntilChanged().collect { value ->
                        _uiState.update { it.copy(catReports = value) }
                    }
            }
        }

    }


    private var jobSetCat: Job? = null
    fun setCategories(ids: String?) {
        // Cancelling first stops a pending load from writing categories back after they were
        // cleared or replaced.
        jobSetCat?.cancel()
        if (ids != null) jobSetCat = viewModelScope.launch(Dispatchers.IO) {
            // The collection stays open, so every new result for the same ids replaces categories.
            catRepository.getCaTsById(ids).collect { value ->
                updateCategories(value)
            }
        }
        // A null id string clears the filter without querying, which later makes search pass null
        // for the category ids.
        if (ids == null) updateCategories(null)
    }


    fun printPdf(context: Context, printResult: List<String>) {
        // The text of the invoice_list string resource is passed along with the lines.
        Extra.NormalPrinter(
            printResult,
            context,
            context.resources.getString(R.string.invoice_list),
            false
        )
    }

}
