/*
 * Holds the search inputs of an input/output page and exposes two lists built from repository
 * flows. findInOuts reads the search text and selected product, collects matching records for a
 * date range, rewrites each record's date through Extra.Milady2Persian, groups records by that
 * date and publishes each group with a net total. findLastFavInputOut collects a separate
 * favourites list into its own flow. inoutRepository must be assigned before either call, since
 * while it is null the launched coroutines do nothing.
 */
package ir.pelrotro.wave.compose.page.inOut

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithSum
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class InputOutpusPageVM : ViewModel() {
    var inoutRepository: InoutRepository? = null
    val selectedProduct: MutableState<Product?> = mutableStateOf<Product?>(null)
    val searchTxt: MutableState<String> = mutableStateOf("")
    private val _products =
        MutableStateFlow<List<Triple<List<InOutProductWithProduct>, String, String>>>(
            listOf()
        )
    /**
     * Each Triple holds one date's records, that converted date string, and the net amount as a
     * Double's toString, such as "900.0".
     */
    val productList: StateFlow<List<Triple<List<InOutProductWithProduct>, String, String>>> = _products.asStateFlow()

    private val _favInputOutputProds = MutableStateFlow<List<InOutProductWithSum>>(listOf())

    val favInputOutputProds: StateFlow<List<InOutProductWithSum>> = _favInputOutputProds.asStateFlow()

    /**
     * Kept so that findInOuts can cancel the running collector before starting another.
     */
    private var findInOutsJob: Job? = null

    /**
     * Each call cancels the earlier collector and starts a new one, and the search text and
     * product filter are read only once, when the call is made.
     */
    fun findInOuts(fromDate: String, toDate: String) {
        findInOutsJob?.cancel()
        findInOutsJob = viewModelScope.launch(Dispatchers.IO) {
            inoutRepository?.findProductsByDate(
                searchTxt.value,
                selectedProduct.value?.id,
                fromDate,
                toDate
            )
                ?.distinctUntilChanged()?.collect {
                    // groupBy keeps first-seen order, so dates appear in the order the repository
                    // emits their records.
                    val map =
                        it.map { productWithsProd: InOutProductWithProduct ->
                            productWithsProd.inOutProduct.date =
                                Extra.Milady2Persian(productWithsProd.inOutProduct.date)
                            productWithsProd
                        }.groupBy { it1 ->
                            it1.inOutProduct.date
                        }
                    // Net amount per date: inputs count positive, outputs negative, unparsable amounts as zero
                    _products.value = map.map { mutableMapEntry ->
                        Triple(
                            mutableMapEntry.value,
                            mutableMapEntry.key,
                            mutableMapEntry.value.sumOf {
                                try {
                                    (if (it.inOutProduct.entryIs == 1) {
                                        // Commas are stripped before parsing, so "1,200" becomes
                                        // 1200.0.
                                        it.inOutProduct.amount.replace(",", "").toDouble()
                                    } else {
                                        // With an input of "1,200" and an output of "300" on one
                                        // date, the total is 1200.0 - 300.0 = 900.0.
                                        it.inOutProduct.amount.replace(",", "").toDouble() * -1
                                    })
                                } catch (e: Exception) {
                                    0.0
                                }
                            }.toString(),
                        )
                    }
                }
        }
    }

    fun findLastFavInputOut(fromDate: String, toDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            inoutRepository?.findFavInputOut(fromDate, toDate)?.distinctUntilChanged()?.collect {
                // A null emission leaves the previous list in place, and null items inside a list
                // are dropped.
                if (it != null) {
                    _favInputOutputProds.value = it.filterNotNull()
                }
            }
        }
    }

}
