/*
 * Groups in/out product records from the repository into per-day entries with a net amount, and
 * exposes them and a favourites list as StateFlows for the screen. The screen writes searchTxt and
 * selectedProduct, and findInOuts reads them as query filters. inoutRepository must be assigned
 * before either query method runs, or the safe calls do nothing. Each query collects on the IO
 * dispatcher inside viewModelScope, so collection ends when the ViewModel is cleared.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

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

class EntryExitMonthPageVM : ViewModel() {
    /**
     * Assigned from outside after construction; while it is null, both query methods launch a
     * coroutine that does nothing.
     */
    var inoutRepository: InoutRepository? = null

    val selectedProduct: MutableState<Product?> = mutableStateOf<Product?>(null)
    val searchTxt: MutableState<String> = mutableStateOf<String>("")

    /**
     * Each triple holds one day's records, that day's date string as the grouping key, and the
     * day's net amount as text.
     */
    private val _products: MutableStateFlow<List<Triple<List<InOutProductWithProduct>, String, String>>> =
        MutableStateFlow(listOf())

    val productList: StateFlow<List<Triple<List<InOutProductWithProduct>, String, String>>> = _products.asStateFlow()

    private val _favInputOutputProds =
        MutableStateFlow<List<InOutProductWithSum>>(listOf())
    val favInputOutputProds: StateFlow<List<InOutProductWithSum>> = _favInputOutputProds.asStateFlow()

    /**
     * Kept so that a new findInOuts call can cancel the previous collection, leaving only one
     * collector writing _products.
     */
    private var findInOutsJob: Job? = null

    /**
     * Search text and selected product are read once at launch, so changing them later needs
     * another call; each call cancels the earlier collector before starting a new one.
     */
    fun findInOuts(fromDate: String, toDate: String) {
        findInOutsJob?.cancel()
        findInOutsJob = viewModelScope.launch(Dispatchers.IO) {
            inoutRepository?.findProductsByDate(searchTxt.value, selectedProduct.value?.id, fromDate, toDate)
                ?.distinctUntilChanged()?.collect {
                    val list = mutableListOf<Triple<List<InOutProductWithProduct>, String, String>>()
                    val result = it.map { item ->
                        item.inOutProduct.date = item.inOutProduct.date
                        item
                    }

                    // mutableMapOf is a LinkedHashMap, so days keep the order in which each date
                    // first appears in the query result.
                    val map = mutableMapOf<String, MutableList<InOutProductWithProduct>>()
                    for (item in result) map.getOrPut(item.inOutProduct.date) { mutableListOf() }
                        .add(item)

                    for (li in map.toList()) {
                        var tmp = 0.0
                        // entries add to the day's total, exits subtract; unparsable amounts are skipped
                        for (i in li.second)
                            try {
                                // Commas are stripped before parsing, so for one day an entry of
                                // "1,500" and an exit of "200" leave tmp at 1300.0.
                                tmp += if (i.inOutProduct.entryIs == 1)
                                    i.inOutProduct.amount.replace(",", "").toDouble()
                                else i.inOutProduct.amount.replace(",", "").toDouble() * -1.0

                            } catch (_: Exception) {}


                        // tmp.toString() gives the Double's text, for example "1300.0", not a
                        // formatted amount.
                        list.add(Triple(li.second, li.first, tmp.toString()))
                    }
                    // Each emission replaces the whole list rather than merging into the previous
                    // one.
                    _products.value = list

                }
        }
    }

    /**
     * Collects the repository's favourite in/out summaries for the date range into
     * _favInputOutputProds.
     */
    fun findLastFavInputOut(fromDate: String, toDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            inoutRepository?.findFavInputOut(fromDate = fromDate, toDate = toDate)
                ?.distinctUntilChanged()?.collect {
                    // A null emission leaves the previous favourites in place; null items inside a
                    // list are dropped.
                    if (it != null)
                        _favInputOutputProds.value = it.filterNotNull()
                }
        }
    }

}
