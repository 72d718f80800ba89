/*
 * Backs a warehouse value report: it loads product categories, with an extra first entry added,
 * and collects warehouse value rows for the selected category from the repository. Each emitted
 * row list replaces listValue and recomputes four totals in sumValues. Compose reads the
 * mutableState fields directly, while the lists are exposed as read-only StateFlows.
 * fetchAllProductCategories picks a default category, and findWarehouseValue filters by it, so
 * calling find before any category is chosen passes a null category id.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.WareHouseValue
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class WarehouseValueVM @Inject constructor(private val productRepository: ProductRepository) : ViewModel() {

    val isProgress = mutableStateOf(false)
    val selectedCategory = mutableStateOf<ProductCat?>(null)
    val isShowSearchBar = mutableStateOf(true)
    val sumValues = mutableStateMapOf<String, String>()


    private val _listValue = MutableStateFlow<List<WareHouseValue>>(listOf())
    val listValue = _listValue.asStateFlow()

    private val _productCategories = MutableStateFlow<List<ProductCat>>(listOf())
    val productCategories = _productCategories.asStateFlow()


    /**
     * Holds the active row collector so the next findWarehouseValue call can cancel it.
     */
    private var warehouseValueJob: Job? = null

    /**
     * Each call starts a new collector and cancels the earlier one.
     */
    fun findWarehouseValue() {

        warehouseValueJob?.cancel()

        // Stays true until the first emission of the new collector arrives.
        isProgress.value = true

        warehouseValueJob = viewModelScope.launch(Dispatchers.IO) {

            productRepository.findWarehouseValueV2(
                productCategoryId = selectedCategory.value?.id
            )
                .distinctUntilChanged()
                .collect {

                    // A null emission leaves the previous list and sums unchanged.
                    if (it != null) {
                        _listValue.value = it

                        // Sums are built as "0+a+b+..." expressions and evaluated by the calculator
                        var sumBuy = "0"
                        var sumSell = "0"
                        var sumValue = "0"
                        var sumStock = "0"

                        it.forEach {
                            // Missing values count as 0, so rows with buyValue 5, null and 7 build
                            // "0+5+0+7".
                            sumBuy += "+${it.buyValue ?: 0}"
                            sumSell += "+${it.sellValue ?: 0}"
                            sumValue += "+${it.valuePrice ?: 0}"
                            sumStock += "+${it.stock ?: 0}"
                        }

                        // Readers look the totals up by the keys buy, sell, value and stock, and
                        // each stored value is the calculator's string result.
                        sumValues["buy"] = Extra.CalculatorString(sumBuy)
                        sumValues["sell"] = Extra.CalculatorString(sumSell)
                        sumValues["value"] = Extra.CalculatorString(sumValue)
                        sumValues["stock"] = Extra.CalculatorString(sumStock)

                    }

                    // This also runs for null emissions, so progress clears even when the data is
                    // not replaced.
                    isProgress.value = false

                }

        }
    }


    fun fetchAllProductCategories() {
        viewModelScope.launch(Dispatchers.IO) {

            productRepository.findAllProductCategories()
                .distinctUntilChanged()
                .collect {

                    if (it != null) {
                        // Copies the list so the extra entry can be inserted without changing the
                        // emitted list.
                        val list = it.toMutableList()
                        // The entry with id -1 goes first, so when it becomes the default
                        // selection, findWarehouseValue passes -1 as the category id.
                        list.add(
                            0, ProductCat(
                                -1
                                , "کالاهای تعریف شده"
                                , "ic_prds"
                                , -65536
                            )
                        )
                        _productCategories.value = list
                        // Sets the selection only when none exists, so a chosen category survives
                        // later category emissions.
                        if (selectedCategory.value == null) selectedCategory.value = list[0]

                    }
                }

        }
    }

}
