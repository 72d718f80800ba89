/*
 * Holds the state of a transaction search screen: filter inputs, dialog flags, selected results,
 * and flows of all cards, chosen categories and search results. search turns the chosen categories
 * and cards into comma-separated id strings, passes them with the other inputs to the repository,
 * and collects the matching rows into searchResult. The three bulk actions (delete, change
 * category, change card) apply one repository call per selected result on a shared writable
 * database. When that work ends they close the database, clear the selection and rerun search so
 * the list shows the change. search reads the category filter at call time, so setCategorys must
 * have finished emitting for that filter to apply.
 */
package ir.pelrotro.wave.compose.screen.personal

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionScreenVM @Inject constructor(
    private val catRepository: CatRepository,
    private val cardRepository: CardRepository,
    private val anyTransactionRepository: AnyTransactionRepository
) : ViewModel() {
    // Search result
    private val _searchResult = MutableStateFlow<List<AnyTransactionWithCardAndCat>>(emptyList())
    val searchResult: StateFlow<List<AnyTransactionWithCardAndCat>> = _searchResult.asStateFlow()
    val selectedCategory: MutableState<Category?> = mutableStateOf(null)//for change group
    val selectedCard: MutableState<Card?> = mutableStateOf(null)//for change account
    val expandList = mutableStateListOf<String>()
    /**
     * The rows the bulk actions work on; each action clears it when it finishes.
     */
    val selectedResult = mutableStateListOf<AnyTransactionWithCardAndCat>()
    val isShowDropMenu = mutableStateOf(false)
    val isShowExcelReportdialog = mutableStateOf(false)
    val isShowChangeGroup = mutableStateOf(false)
    val isShowChangeAccount = mutableStateOf(false)
    val showDialogAccount = mutableStateOf(false)
    val showConfirmDeleteDialog = mutableStateOf(false)

    // search inputs
    val showSearchCard = mutableStateOf(false)
    /**
     * search also reads this list to build the card-id filter.
     */
    val selectedCards = mutableStateListOf<Card>() //فقط به خاطر تیک ها استفاده شده
    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()
    /**
     * A null list means no category filter. search also treats an empty list as no filter, because
     * it joins to "" and takeIf turns that into null.
     */
    private val _selectedCats = MutableStateFlow<List<Category>?>(null)
    val selectedCats: StateFlow<List<Category>?> = _selectedCats.asStateFlow()
    val description = mutableStateOf("")
    val priceFrom = mutableStateOf("")
    val priceTo = mutableStateOf("")
    val transactionType = mutableStateOf("-+")
    val fromDate = mutableStateOf(Extra.getFromToThisMonth()[0])
    val toDate = mutableStateOf(Extra.getFromToThisMonth()[1])
    /**
     * Each job is kept so that a new call cancels the previous collection, and an older query
     * cannot overwrite newer results.
     */
    private var jobSearch: Job? = null
    private var jobSetCat: Job? = null


    init {
        // Runs for the life of the ViewModel. distinctUntilChanged skips emissions equal to the
        // previous list.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect { list ->
                _cardList.value = list
            }
        }
    }

    fun setCategorys(ids: String?) {
        // Cancelling first also stops updates from an earlier id set when ids is null.
        jobSetCat?.cancel()
        if (ids != null) {
            jobSetCat = viewModelScope.launch(Dispatchers.IO) {
                catRepository.getCaTsById(ids).collect { list ->
                    withContext(Dispatchers.Main) {
                        // The collection stays open, so later database changes to these categories
                        // refresh the filter.
                        _selectedCats.value = list
                    }
                }
            }
        }
        if (ids == null) _selectedCats.value = null
    }

    fun search(context: Context) {

        Setting(context).chequesCalculateType
        jobSearch?.cancel()
        // For example, categories with ids 3 and 7 give "3,7". An empty or null selection gives
        // null.
        val catsId =
            _selectedCats.value
                ?.joinToString(",") { it.id.toString() } // تبدیل به رشته جدا شده با ","
                ?.takeIf { it.isNotEmpty() }

        // For example, cards with ids 2 and 5 give "2,5". With no card ticked the value is null
        // and cards are not filtered.
        val cardNumberIds: String? = if (selectedCards.isNotEmpty()) {
            selectedCards.joinToString(",") { it.id.toInt().toString() }
        } else null

        // The input values are read once, at launch, so later edits take effect only on the next
        // search call.
        jobSearch = viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.getTransactionsSearch(
                catsId = catsId,
                cardIDs = cardNumberIds,
                fromDate = fromDate.value,
                toDate = toDate.value,
                desc = description.value,
                fromPrice = priceFrom.value,
                toPrice = priceTo.value,
                transactionType = transactionType.value
            ).distinctUntilChanged().collect { list ->
                _searchResult.value = list
                // expand the only date group when all results share one date
                val listExpand = list.map { it.transaction.f_date }.distinct()
                if (listExpand.size==1){
                    // A null date is stored as an empty key.
                    expandList.add(listExpand[0]?:"")
                }

            }
        }
    }


    fun deleteSelectedItems(context: Context) {
        // One writable database serves the whole loop and is closed only in the completion
        // handler.
        val db = AppModule.provideAppDatabase(context)
        val sqlDB = db.openHelper.writableDatabase
        viewModelScope.launch(Dispatchers.IO) {
            selectedResult.forEach {
                anyTransactionRepository.deleteTransactionRepository(
                    sqlDB,
                    context,
                    type = it.transaction.type,
                    id = it.transaction.id
                )
            }
        }.invokeOnCompletion {
            // The handler runs however the job ends, including cancellation or failure. So the
            // database is closed and the list refreshed even if a row was not processed.
            sqlDB.close()
            selectedResult.clear()
            search(context)
        }
    }

    fun fetchCategoryById(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // updateTransactionCategory uses this value as the new category for every selected
            // row.
            selectedCategory.value = catRepository.getCaTById(id)
        }
    }

    fun updateTransactionCategory(context: Context) {
        // Returns before a database is opened, so nothing needs closing.
        if (selectedCategory.value == null) return
        val db = AppModule.provideAppDatabase(context)
        val sqlDB = db.openHelper.writableDatabase
        viewModelScope.launch(Dispatchers.IO) {
            selectedResult.forEach {
                anyTransactionRepository.updateCategoryIdAnyTranction(
                    db = sqlDB,
                    type = it.transaction.type,
                    id = it.transaction.id,
                    catId = selectedCategory.value!!.id
                )
            }
        }.invokeOnCompletion {
            sqlDB.close()
            selectedResult.clear()
            search(context)
        }
    }


    fun updateTransactionAccount(context: Context) {
        // Same guard as the category update; without a target card nothing is opened or changed.
        if (selectedCard.value == null) return
        val db = AppModule.provideAppDatabase(context)
        val sqlDB = db.openHelper.writableDatabase
        viewModelScope.launch(Dispatchers.IO) {
            selectedResult.forEach {
                anyTransactionRepository.updateCardIdAnyTranction(
                    db = sqlDB,
                    type = it.transaction.type,
                    id = it.transaction.id,
                    cardID = selectedCard.value!!.id
                )
            }
        }.invokeOnCompletion {
            sqlDB.close()
            selectedResult.clear()
            search(context)
        }
    }

}
