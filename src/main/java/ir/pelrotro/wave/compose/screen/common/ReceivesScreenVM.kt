/*
 * Holds the filter state and results for a screen that lists receives, and turns the current
 * filters into a repository query. The init block and search start flow collections on
 * viewModelScope and write their results into state flows: the card list, the receive list and the
 * totals in sums. setCategorys, setCard and setCustomer fill filter values from id strings or ids
 * before search reads them. Each search cancels the previous one, applies the cheque-status filter
 * to every emitted list and then recomputes the totals through sumItems.
 */
package ir.pelrotro.wave.compose.screen.common

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReceivesScreenVM @Inject constructor(
    application: Application,
    private val catRepository: CatRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val receiveRepository: ReceiveRepository,
) : ViewModel() {

    /**
     * These keep the running collections so that search and setCategorys can cancel the previous
     * one first; otherwise an older query could keep overwriting the list.
     */
    private var jobSearch: Job? = null
    private var jobSetCat: Job? = null

    /**
     * showType and showTypeName come from the second and first parts of the stored showRcvsType
     * setting.
     */
    val showType = MutableStateFlow(Setting(application).showRcvsType.second)
    val showTypeName = mutableStateOf(Setting(application).showRcvsType.first)
    /**
     * Applied after the query: null or 6 keeps every row, and any other value keeps only receives
     * whose status equals it.
     */
    val chequeStatus = MutableStateFlow<Int?>(null)

    val chequeStatusName: MutableState<String?> = mutableStateOf(null)
    /**
     * Built once when the view model is created: 37 ranges, one for each offset from -24 to 12.
     */
    val month: ArrayList<Array<String>> = month()
    val isRec = MutableStateFlow(1)


    private val _receiveList = MutableStateFlow(listOf<ReceiveWithCardAndCat>())
    val receiveList = _receiveList.asStateFlow()

    private val _categories = MutableStateFlow<List<Category>?>(null)
    val categories = _categories.asStateFlow()
    private val _cardList = MutableStateFlow(listOf<Card>())
    val cardList = _cardList.asStateFlow()
    val cards = mutableStateListOf<Card>()

    val showDialogAccount = mutableStateOf(false)
    val isShowExcelReportdialog = mutableStateOf(false)
    val showCheckCategoryDialog = mutableStateOf(false)

    val selectedChkStatuses = mutableStateListOf<Int>()
    val showSearchCard = mutableStateOf(false)
    val description = mutableStateOf("")
    val priceFrom = mutableStateOf("")
    val priceTo = mutableStateOf("")
    val sums = MutableStateFlow(arrayOf("", "", ""))

    /**
     * Both dates start from the range returned by Extra.getFromToThisMonth, with index 0 as the
     * start and index 1 as the end.
     */
    val fromDate: MutableState<String?> = mutableStateOf(Extra.getFromToThisMonth()[0])
    val toDate: MutableState<String?> = mutableStateOf(Extra.getFromToThisMonth()[1])
    val customerID = mutableStateOf<Int?>(null)
    val customer = mutableStateOf<Customer?>(null)
    val typeAccount = mutableStateOf("all")
    val typePayment = mutableIntStateOf(Receive.CHECKandNAGHD)


    init {
        // Keeps _cardList in step with the stored cards for as long as viewModelScope lives;
        // distinctUntilChanged skips a list equal to the last one.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.allCards.distinctUntilChanged().collect {
                _cardList.value = it
            }
        }

    }


    /**
     * The id is set at once, but the Customer is loaded on IO, so customer can briefly still hold
     * the previous one.
     */
    fun setCustomer(customerIDD: Int?) {
        customerID.value = customerIDD
        viewModelScope.launch(Dispatchers.IO) {
            customer.value = if (customerIDD != null) customerRepository.getCustomerById(customerIDD) else null
        }
    }

    fun setCategorys(ids: String?) {
        // Cancelling first stops an earlier category flow from replacing the new selection.
        jobSetCat?.cancel()
        if (ids != null) {
            jobSetCat = viewModelScope.launch(Dispatchers.IO) {
                catRepository.getCaTsById(ids).collect {
                    withContext(Dispatchers.Main) {
                        _categories.value = it
                    }
                }
            }
        }
        // A null ids clears the category filter, and search then sends null catIds.
        if (ids == null) {
            _categories.value = null
        }
    }

    fun setCard(ids: String?) {
        // Each comma-separated piece must parse as a Long. The card is fetched on the caller's
        // thread and appended without clearing cards, so repeated calls add up.
        if (ids != null) {
            ids.split(",").map { cards.add(cardRepository.getCard(it.toLong())) }
        }

    }

    // Month ranges from 24 months back up to 12 months ahead of the current Persian month
    fun month(): ArrayList<Array<String>> {
        // Trace for current month 10: i = 3 gives mmm = 13 and month 1, and the year rolls by 13 /
        // 13 = 1. For i = 2, mmm is 12, so month1 is 0, the month becomes 12 and the year rolls by
        // 0.
        var date: PersianDate
        val dates = ArrayList<Array<String>>()

        for (i in -24..12) {
            date = DateConverter.civilToPersian(CivilDate())
            val month = date.month

            when {
                i > 0 -> {
                    val mmm = month + i
                    val month1 = mmm % 12
                    if (month1 == 0)
                        date.month = 12
                    else
                        date.month = month1
                    date.rollYear(mmm / 13, true)
                }

                else -> {
                    // Trace for current month 3: i = -5 gives abs = 5, which is not below 3, so
                    // the year rolls back once and the month becomes 12 - 2 = 10. i = 0 leaves the
                    // date unchanged.
                    val abs = abs(i % 12)
                    if (month > abs)
                        date.month = month - abs
                    else {
                        date.rollYear(1, false)
                        date.month = 12 - (abs - month)
                    }
                    date.rollYear(abs(i) / 12, false)
                }
            }

            dates.add(Extra.getFromToThisMonth(date))
        }
        return dates
    }

    fun search() {
        // Only the newest query feeds _receiveList; the old collection is stopped here.
        jobSearch?.cancel()

        val cc = if (categories.value != null) {
            var id = ""
            categories.value?.forEach {
                id += "${it.id},"
            }
            id.removeSuffix(",")
        } else null

        // For category ids 3 and 7 this gives 3","7, which becomes "3","7" once wrapped in quotes
        // for catIds.
        val str =
            categories.value?.joinToString(separator = "\",\"") {
                it.id.toString()
            }
        // Blank price fields become null. Cheque statuses and card ids are sent as comma-joined
        // text, so an empty status list gives an empty string, while no cards gives null.
        jobSearch = viewModelScope.launch(Dispatchers.IO) {
            receiveRepository.getAllReceives(

                description.value,
                priceTo = priceTo.value?.takeIf { it.isNotBlank() },
                priceFrom = priceFrom.value?.takeIf { it.isNotBlank() },
                customerId = customerID.value,
                isIncome = typeAccount.value.let {
                    // "income" maps to 1 and "payment" maps to 0; any other type, including the
                    // default "all", sends null.
                    when (it) {
                        "income" -> 1
                        "payment" -> 0
                        else -> null
                    }
                },
                recType = typePayment.intValue,
                chequeStatuses = selectedChkStatuses.joinToString(","),
                catIds = if (str != null && str != "null") "\"$str\"" else null,

                cardIds = if (cards.size > 0) cards.joinToString(",") { it.id.toString() } else null,
                fromDate = fromDate.value,
                toDate = toDate.value

            ).distinctUntilChanged()
                .collect {

                    // Each emission from the query replaces the list, after the chequeStatus
                    // filter, and the totals are refreshed immediately.
                    _receiveList.value =
                        if (chequeStatus.value != null) {
                            if (chequeStatus.value == 6)
                                it
                            else
                                it.filter { it2 -> it2.receive.status == chequeStatus.value }
                        } else
                            it
                    sumItems(_receiveList)
                }

        }

    }

    /**
     * Builds sums as expression strings. For NAGHD prices 100 and 50 and one other price of 30,
     * sumR is "0+100+50" and sumP is "0+30". The third entry joins both expressions before each
     * one is evaluated and formatted.
     */
    fun sumItems(items: MutableStateFlow<List<ReceiveWithCardAndCat>>) {
        var sumR = "0"
        var sumP = "0"
        items.value.forEach {
            if (it.receive.recType == Receive.NAGHD)
                sumR += "+" + it.receive.price
            else
                sumP += "+" + it.receive.price
        }
        // A new array is assigned to sums so that observers receive the updated totals.
        sums.value = arrayOf(
            Extra.seRaghmBandi(Extra.CalculatorString(sumR)),
            Extra.seRaghmBandi(Extra.CalculatorString(sumP)),
            Extra.seRaghmBandi(Extra.CalculatorString(sumP + "+" + sumR))
        )

    }

    /**
     * Deletes on IO only; _receiveList is not changed here.
     */
    fun removeReceive(receive: Receive) {
        viewModelScope.launch(Dispatchers.IO) {
            receiveRepository.deleteReceive(receive)
        }
    }


}
