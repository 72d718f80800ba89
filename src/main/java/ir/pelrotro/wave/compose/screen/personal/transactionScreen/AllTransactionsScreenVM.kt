/*
 * Holds the state of the all-transactions screen as one immutable AllTransactionsUiState in a
 * StateFlow, which setters change by copying. Cards are watched from the repository from creation
 * onward, and the selected filter cards are re-derived from each new card list. search() turns the
 * current filters into repository arguments and streams matching transactions into searchResult,
 * opening the group when all results share one date. The bulk delete, category and account actions
 * open a writable database and process every selected transaction in turn. When that job ends,
 * each one closes the database, clears the selection and calls search() again.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

@HiltViewModel
class AllTransactionsScreenVM @Inject constructor(
    private val catRepository: CatRepository,
    private val cardRepository: CardRepository,
    private val anyTransactionRepository: AnyTransactionRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(AllTransactionsUiState())
    val uiState: StateFlow<AllTransactionsUiState> = _uiState.asStateFlow()

    private var jobSearch: Job? = null
    private var jobSetCat: Job? = null
    /**
     * Set by replaceSelectedCardsByIds and cleared by setSelectedCardsByAccountIds. While it is
     * non-null, every new card list from the init collector filters selectedCards by these ids
     * again, so ids applied before the cards load still take effect.
     */
    private var pendingSelectedCardIds: Set<String>? = null

    init {
        // This collector lives as long as the ViewModel and runs on IO. MutableStateFlow.update
        // reruns its lambda if the state changed in between, so setter edits made at the same
        // moment are kept.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards()
                .distinctUntilChanged()
                .collect { cards ->
                    _uiState.update { currentState ->
                        val idsFromResults = pendingSelectedCardIds
                        // With pending ids {"2","5"} and cards with ids 1, 2 and 3, the selection
                        // becomes only card 2. With no pending ids, the earlier selection objects
                        // are kept as they are.
                        val nextSelectedCards = if (idsFromResults != null) {
                            cards.filter { card ->
                                idsFromResults.contains(card.id.toString())
                            }
                        } else {
                            currentState.selectedCards
                        }
                        currentState.copy(
                            selectedCards = nextSelectedCards,
                            cardList = cards
                        )
                    }
                }
        }
    }

    fun updateSelectedCategory(value: Category?) {
        _uiState.update {
            it.copy(selectedCategory = value)
        }
    }

    fun updateSelectedCard(value: Card?) {
        _uiState.update {
            it.copy(selectedCard = value)
        }
    }

    fun updateShowCalMoujudyDialog(value: Boolean) {
        _uiState.update {
            it.copy(showCalMoujudyDialog = value)
        }
    }

    fun updateShowDropMenu(value: Boolean) {
        _uiState.update {
            it.copy(isShowDropMenu = value)
        }
    }

    fun updateShowExcelReportDialog(value: Boolean) {
        _uiState.update {
            it.copy(isShowExcelReportdialog = value)
        }
    }

    fun updateShowPdfReportDialog(value: Boolean) {
        _uiState.update {
            it.copy(isShowPdfReportDialog = value)
        }
    }

    fun updateShowChangeGroup(value: Boolean) {
        _uiState.update {
            it.copy(isShowChangeGroup = value)
        }
    }

    fun updateShowChangeAccount(value: Boolean) {
        _uiState.update {
            it.copy(isShowChangeAccount = value)
        }
    }

    fun updateShowDialogAccount(value: Boolean) {
        _uiState.update {
            it.copy(showDialogAccount = value)
        }
    }

    fun updateShowConfirmDeleteDialog(value: Boolean) {
        _uiState.update {
            it.copy(showConfirmDeleteDialog = value)
        }
    }

    fun updateShowSearchCard(value: Boolean) {
        _uiState.update {
            it.copy(showSearchCard = value)
        }
    }

    fun updateDescription(value: String) {
        _uiState.update {
            it.copy(description = value)
        }
    }

    fun updatePriceFrom(value: String) {
        _uiState.update {
            it.copy(priceFrom = value)
        }
    }

    fun updatePriceTo(value: String) {
        _uiState.update {
            it.copy(priceTo = value)
        }
    }

    fun updateTransactionType(value: String) {
        _uiState.update {
            it.copy(transactionType = value)
        }
    }

    fun updateOnlyPersonal(value: Boolean) {
        _uiState.update {
            it.copy(onlyPersonal = value)
        }
    }

    fun updateFromDate(value: String?) {
        _uiState.update {
            it.copy(fromDate = value)
        }
    }

    fun updateToDate(value: String?) {
        _uiState.update {
            it.copy(toDate = value)
        }
    }

    fun updateSelectedResult(value: List<AnyTransactionWithCardAndCat>) {
        _uiState.update {
            it.copy(selectedResult = value)
        }
    }

    fun setNullDates() {
        _uiState.update {
            it.copy(
                fromDate = null,
                toDate = null
            )
        }
    }

    /**
     * Cancelling first means only the latest ids stream writes selectedCats. A null argument
     * clears the categories at once, without a query.
     */
    fun setCategories(ids: String?) {
        jobSetCat?.cancel()
        if (ids == null) {
            _uiState.update {
                it.copy(selectedCats = null)
            }
            return
        }
        jobSetCat = viewModelScope.launch(Dispatchers.IO) {
            // The collection keeps running, so later changes to these categories go on updating
            // selectedCats until the next call cancels it.
            catRepository.getCaTsById(ids).collect { result ->
                withContext(Dispatchers.Main) {
                    _uiState.update {
                        it.copy(selectedCats = result)
                    }
                }
            }
        }
    }

    /**
     * Ids are split on "," with no trimming, so "4,9" gives {"4","9"} but "4, 9" gives " 9", which
     * matches nothing. If cardList is still empty, the selection stays empty until the card
     * collector applies the pending ids.
     */
    fun replaceSelectedCardsByIds(ids: String) {
        val idSet = ids.split(",").toSet()
        pendingSelectedCardIds = idSet
        _uiState.update { currentState ->
            currentState.copy(
                selectedCards = currentState.cardList.filter { card ->
                    idSet.contains(card.id.toString())
                }
            )
        }
    }

    /**
     * Matches on card.id.toInt() rather than on strings. Clearing the pending ids keeps this
     * selection when later card lists arrive, instead of letting them overwrite it.
     */
    fun setSelectedCardsByAccountIds(selectedIds: List<Int>) {
        pendingSelectedCardIds = null
        _uiState.update { currentState ->
            currentState.copy(
                selectedCards = currentState.cardList.filter { card ->
                    selectedIds.contains(card.id.toInt())
                }
            )
        }
    }

    /**
     * expandList holds the dates of expanded groups, with a null date stored as "". When results
     * span exactly one date, this only makes sure that date is expanded and never collapses it.
     */
    fun toggleExpandAll() {
        _uiState.update {
            val uniqueDate=  it.searchResult.map { item -> item.transaction.f_date }.distinct()
            if (uniqueDate.size==1){
                val newList= it.expandList.toMutableList()
                val selectedDate=uniqueDate.firstOrNull()?:""
                if (!newList.contains(selectedDate)){
                    newList.add(selectedDate)
                }
                return@update it.copy(expandList = newList)
            }
            // Only entry counts are compared, so entries for dates that are no longer in the
            // results also count. With dates A, B and C and expandList [A], the list becomes [A,
            // B, C], and the next call empties it.
            if(it.expandList.size >= uniqueDate.size){
                return@update it.copy(expandList = emptyList())
            }
            val newList= it.expandList.toMutableList()
            uniqueDate.forEach{ unique ->
                val date= unique?:""
                if(!newList.contains(date)){
                    newList.add(date)
                }
            }
            return@update it.copy(expandList = newList)
        }
    }

    /**
     * A null date is mapped to "" so it matches the key that toggleExpandAll and search use for
     * undated groups.
     */
    fun toggleExpandedDate(date: String?) {
        this._uiState.update {
            val selectedDate=date?:""
            if(it.expandList.contains(selectedDate)){
                return@update it.copy(expandList = it.expandList.filter { i -> i != selectedDate })
            }else{
                return@update it.copy(expandList = it.expandList + selectedDate)
            }
        }
    }

     /**
      * Only sizes are compared: if the counts are equal the selection is cleared, otherwise it
      * becomes the whole searchResult. With no results and nothing selected, the selection is set
      * to empty.
      */
     fun toggleSelectAll() {
         this._uiState.update {
             if(it.searchResult.size == it.selectedResult.size){
                 return@update it.copy(selectedResult = emptyList())
             }else{
                 return@update it.copy(selectedResult = it.searchResult)
             }
         }
    }

    /**
     * The filters are read once, here, so filter edits made later only apply on the next search()
     * call. Cancelling the previous job stops an older query from overwriting newer results.
     */
    fun search() {
        jobSearch?.cancel()
        val uiValue = uiState.value

        val catsId = uiValue.selectedCats?.let { safeList ->
            var result = ""
            safeList.forEach {
                result = result + it.id + ","
            }
            // For categories with ids 3 and 7, this builds "3,7,", which is trimmed to "3,7". An
            // empty, non-null list builds "", which stays an empty string.
            result.removeSuffix(",")
        }
        // An empty card selection gives null, meaning no card filter, whereas an empty non-null
        // category list gives "". Card ids 2 and 5 fold to "2,5,", and cutting at the last comma
        // gives "2,5".
        val cardNumberIds = uiValue.selectedCards.takeIf { it.isNotEmpty() }?.let { safeList ->
            val result = safeList.fold("") { acc, card ->
                acc + card.id.toInt() + ","
            }
            result.substring(0, result.lastIndexOf(","))
        }
        // The flow keeps emitting, so changes to the database refresh searchResult until the next
        // search() cancels this job. distinctUntilChanged skips emissions equal to the previous
        // one.
        jobSearch= viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.getTransactionsSearch(
                catsId,
                cardNumberIds,
                uiValue.fromDate,
                uiValue.toDate,
                uiValue.description,
                uiValue.priceFrom,
                uiValue.priceTo,
                uiValue.transactionType,
                uiValue.onlyPersonal
            )
                .distinctUntilChanged()
                .collect { result ->
                _uiState.update { currentState ->
                    val uniqueDate=  result.map { item -> item.transaction.f_date }.distinct()
                    // When every result shares one date, that group is added to the expanded
                    // dates. Otherwise the user's current expansion is left unchanged.
                    val updatedExpandList = if (uniqueDate.size==1){
                        val newList= currentState.expandList.toMutableList()
                        val selectedDate=uniqueDate.firstOrNull()?:""
                        if (!newList.contains(selectedDate)){
                            newList.add(selectedDate)
                        }
                        newList
                    }else{
                        currentState.expandList
                    }
                    currentState.copy(
                        searchResult = result,
                        expandList = updatedExpandList
                        )
                }
            }
        }
    }

    /**
     * The selection is read before the launch, so it is the set that gets deleted. Every deletion
     * uses the same writable database handle, one after another.
     */
    fun deleteSelectedItems(context: Context) {
        val db = AppModule.provideAppDatabase(context)
        val writableDatabase = db.openHelper.writableDatabase
        val uiValue = uiState.value
        viewModelScope.launch(Dispatchers.IO) {
            uiValue.selectedResult.forEach {
                anyTransactionRepository.deleteTransactionRepository(
                    writableDatabase,
                    context,
                    it.transaction.type,
                    it.transaction.id
                )
            }
        }
            .invokeOnCompletion {
                // The completion handler also runs if the job fails or is cancelled. It closes the
                // database handle, clears the selection and searches again, so the list shows the
                // rows as they now are.
                writableDatabase.close()
                _uiState.update {
                    it.copy(selectedResult = emptyList())
                }
                search()
            }
    }

    /**
     * Sets selectedCategory to the repository lookup result, which updateTransactionCategory later
     * applies to the selection.
     */
    fun fetchCategoryById(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update {
                it.copy(selectedCategory = catRepository.getCaTById(id))
            }
        }
    }

    /**
     * Does nothing if no category is selected. Otherwise each selected transaction, found by its
     * type and id, gets the selected category's id, followed by the same close, clear and search
     * steps as deletion.
     */
    fun updateTransactionCategory(context: Context) {
        val uiValue = uiState.value

        uiValue.selectedCategory?.let { selectedCat ->
            val db = AppModule.provideAppDatabase(context)
            val writableDatabase = db.openHelper.writableDatabase
            viewModelScope.launch(Dispatchers.IO){
                uiValue.selectedResult.forEach {
                    anyTransactionRepository.updateCategoryIdAnyTranction(
                        writableDatabase,
                        it.transaction.type,
                        it.transaction.id,
                        selectedCat.id
                    )
                }
            }.invokeOnCompletion {
                writableDatabase.close()
                _uiState.update {
                    it.copy(selectedResult = emptyList())
                }
                search()
            }
        }
    }

    /**
     * Uses selectedCard, the single target card, not the selectedCards search filter. Without it
     * the call does nothing; otherwise every selected transaction gets that card's id, followed by
     * the same completion steps.
     */
    fun updateTransactionAccount(context: Context) {
        val uiValue = uiState.value

        uiValue.selectedCard?.let { selectedCard ->
            val db = AppModule.provideAppDatabase(context)
            val writableDatabase = db.openHelper.writableDatabase
            viewModelScope.launch(Dispatchers.IO){
                uiValue.selectedResult.forEach {
                    anyTransactionRepository.updateCardIdAnyTranction(
                        writableDatabase,
                        it.transaction.type,
                        it.transaction.id,
                        selectedCard.id
                    )
                }
            }.invokeOnCompletion {
                writableDatabase.close()
                _uiState.update {
                    it.copy(selectedResult = emptyList())
                }
                search()
            }
        }
    }
}
