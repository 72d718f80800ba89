/*
 * Holds a report-search screen's inputs and results as Compose state, and runs searches against
 * OtherReportRepository. setProducts loads a product by id from InoutRepository into
 * selectedProducts. search then reads selectedSearchType, the date range and that product's id to
 * pick one repository query. Each operation keeps its own Job, so a new call cancels the previous
 * collection. Set the type, dates and product before calling search.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.business.OtherReport
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.roomRepository.OtherReportRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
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
    val personPhoneNumbersList: MutableList<String> = ArrayList<String>()
    val selectedProducts = mutableStateOf<Product?>(null)
    val isProgress = mutableStateOf(false)
    /**
     * A plain list, not Compose state: each search clears it, and each emission replaces its
     * contents.
     */
    val resultList: MutableList<OtherReport> = ArrayList<OtherReport>()

    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)
    /**
     * Lets a later setProducts call cancel the collection still running for an earlier id.
     */
    private var productJob: Job? = null
    private var searchJob: Job? = null


    /**
     * A null id returns and keeps the current product; a non-null id clears it first. Null
     * emissions are skipped, so selectedProducts stays null until a product arrives.
     */
    fun setProducts(productIDD: Long?) {
        productIDD?.let {
            selectedProducts.value = null
            productJob?.cancel()
            productJob = viewModelScope.launch {
                inoutRepository.findProductById(it).collect { product ->
                    if (product != null) {
                        selectedProducts.value = product
                    }
                }
            }
        }
    }

    fun search() {
        // Cancelling first stops the old collector from writing stale rows into resultList after
        // this call clears it.
        searchJob?.cancel()
        resultList.clear()
        isProgress.value = true
        searchJob = viewModelScope.launch {
            when (selectedSearchType.value) {
                SearchOtherReportTypes.NotFactor -> {
                    otherReportRepository.p1v2(
                        fromDate.value,
                        toDate.value
                    )
                }
                // Each branch returns a flow. NotBuyProduct and BuyProduct share p2p3v2 and differ
                // only in the boolean; with no product selected they pass a null id.
                SearchOtherReportTypes.NotBuyProduct -> {
                    otherReportRepository.p2p3v2(
                        false,
                        selectedProducts.value?.id,
                        fromDate.value,
                        toDate.value
                    )
                }
                SearchOtherReportTypes.BuyProduct -> {
                    otherReportRepository.p2p3v2(
                        true,
                        selectedProducts.value?.id,
                        fromDate.value,
                        toDate.value
                    )
                }
                SearchOtherReportTypes.NotPayfactor -> {
                    otherReportRepository.p4v2(
                        fromDate.value,
                        toDate.value
                    )
                }
                SearchOtherReportTypes.MaxCountReturn -> {
                    otherReportRepository.p5v2(
                        fromDate.value,
                        toDate.value
                    )
                }
                SearchOtherReportTypes.MaxAmountReturn -> {
                    otherReportRepository.p6v2(
                        fromDate.value,
                        toDate.value
                    )
                }
                SearchOtherReportTypes.MaxBuy -> {
                    otherReportRepository.p7v2(
                        fromDate.value,
                        toDate.value
                    )
                }
            }.distinctUntilChanged().flowOn(Dispatchers.IO).collect {
                // distinctUntilChanged drops repeated identical lists, and flowOn runs the
                // upstream query on Dispatchers.IO. If the flow never emits, isProgress stays
                // true.
                resultList.clear()
                resultList.addAll(it)
                isProgress.value = false
            }

        }
    }
}
