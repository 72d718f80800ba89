/*
 * Keeps the state of a customer report screen and runs its queries. The screen writes the search
 * type, date range and product into the state holders. setProducts resolves a product id into
 * selectedProducts, and search reads all of these to pick one repository query and fill
 * resultList. Each function cancels its own previous job before launching, so only the latest
 * product lookup or search writes state. isProgress turns true when a search starts and false once
 * the query first emits.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.business.OtherReport
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.roomRepository.OtherReportRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class OtherReportVM @Inject constructor(
    private val inoutRepository: InoutRepository,
    private val otherReportRepository: OtherReportRepository
) : ViewModel() {

    val selectedSearchType = mutableStateOf(SearchOtherReportTypes.NotFactor)
    val isShowSearchCard = mutableStateOf(true)
    val isShowExcelCard = mutableStateOf(false)
    val isShowPhoneNumberDialog = mutableStateOf(false)
    val isShowSmsPanelDialog = mutableStateOf(false)
    val selectedRow = mutableStateOf<OtherReport?>(null)
    val personPhoneNumbersList = mutableListOf<String>()
    val selectedProducts = mutableStateOf<Product?>(null)
    val isProgress = mutableStateOf(false)
    /**
     * A plain list, filled on the main thread from query results. The screen only sees new rows when
     * isProgress changes and causes recomposition.
     */
    val resultList = mutableListOf<OtherReport>()
    val fromDate: MutableState<String?> = mutableStateOf(null)
    val toDate: MutableState<String?> = mutableStateOf(null)
    /**
     * Kept so a later setProducts call can cancel the lookup it replaces; searchJob does the same
     * for search.
     */
    private var productJob: Job? = null
    private var searchJob: Job? = null



    /**
     * A null id is ignored and the current product is kept. Otherwise selectedProducts is cleared
     * first, so the old product is not shown while the lookup runs, and it stays null if the flow
     * only emits null.
     */
    fun setProducts(productIDD: Long?) {
        productIDD?.let { selectProductID ->
            selectedProducts.value = null
            productJob?.cancel()
            productJob = viewModelScope.launch {
                inoutRepository.findProductById(selectProductID.toLong())
                    .collect {
                        if (it != null) {
                            selectedProducts.value = it
                        }
                    }

            }
        }

    }

    /**
     * The list is cleared at once, before the query starts. Any earlier search is stopped first,
     * so its rows are not appended.
     */
    fun search() {
        searchJob?.cancel()
        resultList.clear()
        isProgress.value = true

        searchJob = viewModelScope.launch {
            // The when has no else branch, so it must list every SearchOtherReportTypes value; the
            // other queries take only the two dates, and either date may be null.
            var flow = when (selectedSearchType.value) {
                SearchOtherReportTypes.NotFactor -> otherReportRepository
                    .findCustomersNoInvoice(fromDate.value, toDate.value)
                // NotBuyProduct and BuyProduct call the same query and differ only in flag, false
                // here and true below; with no product selected, the id passed is null.
                SearchOtherReportTypes.NotBuyProduct ->
                    otherReportRepository
                        .findCustomerBuyOrNoProduct(
                            flag = false,
                            productID = if (selectedProducts.value == null)
                                null
                            else
                                selectedProducts.value?.id,
                            fromDate.value,
                            toDate.value
                        )

                SearchOtherReportTypes.BuyProduct ->
                    otherReportRepository
                        .findCustomerBuyOrNoProduct(
                            flag = true,
                            productID = if (selectedProducts.value == null)
                                null
                            else
                                selectedProducts.value?.id,
                            fromDate.value,
                            toDate.value
                        )

                SearchOtherReportTypes.NotPayfactor -> otherReportRepository
                    .findCustomerNotPayInvoice(fromDate.value, toDate.value)
                SearchOtherReportTypes.MaxCountReturn -> otherReportRepository
                    .findCustomerMaxCountReturn(fromDate.value, toDate.value)
                SearchOtherReportTypes.MaxAmountReturn -> otherReportRepository
                    .findCustomerMaxAmountReturn(fromDate.value, toDate.value)
                SearchOtherReportTypes.MaxBuy -> otherReportRepository
                    .findCustomerMaxBuy(fromDate.value, toDate.value)
            }
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
            flow.collect {
                // Each emission replaces the rows of the previous one.
                resultList.clear()
                resultList.addAll(it)
                // Cleared on each emission; if the query never emits, isProgress stays true.
                isProgress.value = false
            }
        }

    }


}
