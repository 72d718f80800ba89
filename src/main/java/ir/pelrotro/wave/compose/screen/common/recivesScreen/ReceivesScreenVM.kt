/*
 * Keeps the filter and display state for a screen that lists receive records and runs the filtered
 * query against the Room repositories. One MutableStateFlow of ReceivesScreenUiState holds all
 * shared state. Most update methods copy a single field. setCustomer, setCategorys and setCard
 * look objects up by id on the IO dispatcher and then write them back. search() takes a snapshot
 * of the state, passes the filters as strings to ReceiveRepository.getAllReceives, narrows the
 * rows by cheque status and stores them with totals from sumItems, so filters must be set before
 * search() is called.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.util.nextMonth
import ir.pelrotro.wave.compose.util.previousMonth
import ir.pelrotro.wave.compose.util.toJalali
import ir.pelrotro.wave.compose.util.toThisMonth
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs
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
class ReceivesScreenVM @Inject constructor(
    application: Application,
    private val catRepository: CatRepository,
    internal val cardRepository: CardRepository,
    val customerRepository: CustomerRepository,
    val receiveRepository: ReceiveRepository,
) : ViewModel() {
    /**
     * Setting is built from the application and saves the show type. Its showRcvsType pair seeds
     * the starting state, with first as the name and second as the value.
     */
    private val setting: Setting = Setting(application)
    /**
     * Every writer goes through update {}, an atomic read-copy-write. Changes made by the IO
     * coroutines and by the UI calls therefore don't overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(
        ReceivesScreenUiState(
            showType = setting.showRcvsType.second,
            showTypeName = setting.showRcvsType.first
        )
    )
    /**
     * Holds the running category collection so that the next setCategorys call can cancel it.
     * Without this, older flows would keep replacing categories.
     */
    private var jobSetCat: Job? = null
    /**
     * Holds the running search collection so that only the latest search writes receiveList and
     * sums.
     */
    private var jobSearch: Job? = null
    val uiState: StateFlow<ReceivesScreenUiState> = _uiState.asStateFlow()

    init {
        // Keeps cardList in step with the repository for the whole life of the ViewModel.
        // distinctUntilChanged skips emissions equal to the last one. setSelectedCardsByIds picks
        // its cards from this list.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect { cards ->
                _uiState.update {
                    it.copy(cardList = cards)
                }
            }
        }
    }

    fun updateShowType(value: Int, name: String) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(
                showTypeName = name,
                showType = value
            )
        }
        // The choice is also saved, so the next ViewModel starts with it when _uiState is built.
        setting.setShowRcvsType(name, value)
    }

    /**
     * A null value clears the cheque status filter. search() also treats status 6 as no filter.
     */
    fun updateChequeStatus(value: Int?, name: String?) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(chequeStatus = value, chequeStatusName = name)
        }
    }

    fun updateCalendarType(value: BaseContract.CalendarType) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(calendarType = value)
        }
    }

    fun updateMonth(value: List<List<String>>) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(month = value)
        }
    }

    fun updateIsRec(value: Int) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(isRec = value)
        }
    }

    fun updateShowDialogAccount(show: Boolean) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(showDialogAccount = show)
        }
    }

    fun updateShowExcelReportDialog(show: Boolean) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(isShowExcelReportdialog = show)
        }
    }

    fun updateShowCheckCategoryDialog(show: Boolean) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(showCheckCategoryDialog = show)
        }
    }

    fun updateShowSearchCard(show: Boolean) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(showSearchCard = show)
        }
    }

    fun updateDescription(value: String) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(description = value)
        }
    }

    fun updatePriceFrom(value: String) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(priceFrom = value)
        }
    }

    fun updatePriceTo(value: String) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(priceTo = value)
        }
    }

    fun updateChequeCalcCreatedDateMode(value: Boolean) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(chequeCalcCreatedDateMode = value)
        }
    }

    fun updateFromDate(value: String?) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(fromDate = value)
        }
    }

    fun updateToDate(value: String?) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(toDate = value)
        }
    }

    fun updateTypeAccount(value: String) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(typeAccount = value)
        }
    }

    fun updateTypePayment(value: Int) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(typePayment = value)
        }
    }

    fun updateSelectedChkStatuses(values: List<Int>) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(selectedChkStatuses = values)
        }
    }

    /**
     * customerID changes at once, but the Customer object arrives later from the IO coroutine. A
     * null id writes a null customer.
     */
    fun setCustomer(customerIDD: Int?) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(customerID = customerIDD)
        }
        viewModelScope.launch(Dispatchers.IO) {
            var customer: Customer? = null
            customerIDD?.let {
                customer = customerRepository.getCustomerById(it.toLong())
            }
            _uiState.update { recivesScreenUiState ->
                recivesScreenUiState.copy(customer = customer)
            }
        }
    }

    fun setCategorys(ids: String?) {
        jobSetCat?.cancel()
        // A null id string clears categories right away. The old job was already cancelled above,
        // so it can't write the previous list back.
        if (ids == null) _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(categories = null)
        }
        else {
            jobSetCat = viewModelScope.launch(Dispatchers.IO) {
                // The collection stays active, so each new emission from getCaTsById replaces
                // categories until the next setCategorys call cancels it.
                catRepository.getCaTsById(ids).collect { listCat ->
                    withContext(Dispatchers.Main) {
                        _uiState.update { recivesScreenUiState ->
                            recivesScreenUiState.copy(categories = listCat)
                        }
                    }
                }
            }
        }
    }

    fun setCard(ids: String?) {
        // A null or blank string does nothing and leaves the current cards as they are.
        if (!ids.isNullOrBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                // ids that fail to parse or load are skipped
                val cards = ids.split(",").mapNotNull {
                    try {
                        cardRepository.getCard(it.toLong())
                    }catch (_:Throwable){
                        null
                    }
                }
                // Loaded cards are added to the current selection rather than replacing it.
                // Calling this twice with the same ids adds the same cards twice.
                _uiState.update { recivesScreenUiState ->
                    recivesScreenUiState.copy(cards = recivesScreenUiState.cards + cards)
                }
            }
        }

    }

    /**
     * Replaces the selection with the cards in cardList whose id, as an Int, is in selectedIds.
     * Ids with no match in cardList are dropped, so the result is empty until the init collector
     * has filled cardList.
     */
    fun setSelectedCardsByIds(selectedIds: List<Int>) {
        _uiState.update { recivesScreenUiState ->
            recivesScreenUiState.copy(cards = recivesScreenUiState.cardList.filter {
                selectedIds.contains(
                    it.id.toInt()
                )
            })
        }
    }

    fun month(): List<List<String>> {
        val list = arrayListOf<List<String>>()
        val type = uiState.value.calendarType
        // i runs from -24 to 12, which gives 37 entries: 24 months back, the current month and 12
        // months ahead. Each pass starts from a fresh Calendar set to now.
        for (i in -24 until 13) {
            val calendar = Calendar.getInstance()
            // For Jalali, when the Jalali day of the month isn't 1, the Gregorian day is moved
            // back by one before the month shift.
            if (type == BaseContract.CalendarType.Jalali) {
                if (calendar.toJalali().split("/")[2].toInt() != 1) calendar[Calendar.DAY_OF_MONTH] =
                    calendar[Calendar.DAY_OF_MONTH] - 1
            }
            // For example, i = -3 calls previousMonth(3), i = 5 calls nextMonth(5), and i = 0
            // keeps the current month.
            if (i < 0) calendar.previousMonth(abs(i), type)
            else if (i > 0) calendar.nextMonth(i, type)
            list.add(calendar.toThisMonth(type).toList())
        }
        return list
    }

    fun search() {
        jobSearch?.cancel()
        // The filters are read once here. Later changes reach the results only after search() is
        // called again.
        val state = uiState.value
        // The ids are joined with ",", so ids 3 and 7 become 3,7 (the repository keeps only
        // numeric items of the list).
        val categoriesIDS = state.categories?.joinToString(",") { it.id.toString() }
        jobSearch = viewModelScope.launch(Dispatchers.IO) {
            // With no cards selected, null is sent and results are not limited by card.
            val cardsIDS = if (state.cards.isNotEmpty()) {
                state.cards.map { it.id }.joinToString(",")
            } else null
            // typeAccount "income" maps to 1 and "payment" to 0. Any other value sends null. Blank
            // price fields become null, and an empty status list is joined into an empty string.
            receiveRepository.getAllReceives(
                txt = state.description,
                isRec = when (state.typeAccount) {
                    "income" -> 1
                    "payment" -> 0
                    else -> null
                },
                rcv_type = state.typePayment,
                rcv_statuss = state.selectedChkStatuses.joinToString(","),
                customerId = state.customerID,
                catIds = if (categoriesIDS == null || categoriesIDS == "null") null else categoriesIDS,
                cardID = cardsIDS,
                minPrice = state.priceFrom.ifBlank { null },
                maxPrice = state.priceTo.ifBlank { null },
                fromDate = state.fromDate,
                toDate = state.toDate,
                chequeCalcCreatedDateMode = state.chequeCalcCreatedDateMode
            ).distinctUntilChanged().collect {
                // The status filter runs in memory on each emission. A chequeStatus of null or 6
                // keeps every row, while 2, for example, keeps only rows whose receive.status is
                // 2.
                val l = if (state.chequeStatus != null) {
                    if (state.chequeStatus!! == 6) it else it.filter { rec -> rec.receive.status == state.chequeStatus }
                } else it
                // The totals are computed again on every emission, so they always match the list
                // shown.
                _uiState.update { recivesScreenUiState ->
                    recivesScreenUiState.copy(
                        receiveList = l,
                        sums = sumItems(l)
                    )
                }

            }
        }
    }

    // Returns the cash total, the non-cash total and their sum, each formatted
    internal fun sumItems(items: List<ReceiveWithCardAndCat>): List<String> {
        // Both running strings start as "0" and collect one signed term per item: "+price" when
        // isRecive is 1, "-price" otherwise. NAGHD items go to absSubtractor and all others to
        // absAppender. For example, NAGHD +500 and -200 with another type +1000 give "0+500-200"
        // and "0+1000".
        var absSubtractor = "0"
        var absAppender = "0"
        var absSum = "0"
        items.forEach {
            if (it.receive.recType == BaseContract.RecevieType.NAGHD.value) {
                if (it.receive.isRecive == 1) {
                    absSubtractor += "+${it.receive.price}"
                } else {
                    absSubtractor += "-${it.receive.price}"
                }
            } else {
                if (it.receive.isRecive == 1) {
                    absAppender += "+${it.receive.price}"
                } else {
                    absAppender += "-${it.receive.price}"
                }
            }
        }
        // The total places the non-cash expression first and then the cash one, giving
        // "0+1000+0+500-200" in the example above. Each string is then passed through
        // Extra.CalculatorString and Extra.seRaghmBandi.
        absSum = "$absAppender+${absSubtractor}"
        return listOf(
            Extra.seRaghmBandi(Extra.CalculatorString(absSubtractor)),
            Extra.seRaghmBandi(Extra.CalculatorString(absAppender)),
            Extra.seRaghmBandi(Extra.CalculatorString(absSum))
        )
    }

    /**
     * Nothing here changes receiveList directly. The list changes only if the active search flow
     * emits again.
     */
    fun removeReceive(receive: Receive) {
        viewModelScope.launch(Dispatchers.IO) {
            receiveRepository.deleteReceive(receive)
        }
    }

}
