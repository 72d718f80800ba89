/*
 * Holds the warehouse value report state. It collects per-product values from ProductRepository,
 * filtered by the selected category, publishes them through listValue, and sums buy, sell, value
 * and stock totals into sumValues. A separate collector loads product categories, prepends an
 * extra entry with id -1 and picks a default selection. findWarehouseValue reads selectedCategory
 * only when called, so it must be called again after the selection changes.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.WareHouseValue
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class WarehouseValueVM @Inject constructor(
    private val productRepository: ProductRepository
) : ViewModel() {
    val isProgress = mutableStateOf(false)
    val selectedCategory = mutableStateOf<ProductCat?>(null)
    val isShowSearchBar = mutableStateOf(true)
    /**
     * Totals are keyed "buy", "sell", "value" and "stock". Entries are overwritten on each
     * non-null emission and are never removed.
     */
    val sumValues = mutableStateMapOf<String, String>()

    private val _listValue = MutableStateFlow<List<WareHouseValue>>(listOf())
    val listValue: StateFlow<List<WareHouseValue>> = _listValue.asStateFlow()

    private val _productCategories = MutableStateFlow<List<ProductCat>>(listOf())
    val productCategories: StateFlow<List<ProductCat>> = _productCategories.asStateFlow()

    private var warehouseValueJob: Job? = null

    fun findWarehouseValue() {
        // Cancelling the previous collection ensures only the latest request's flow keeps writing
        // to listValue and sumValues.
        warehouseValueJob?.cancel()
        isProgress.value = true
        warehouseValueJob = viewModelScope.launch(Dispatchers.IO) {
            // A null id is passed when no category is selected. A null emission leaves the list
            // and totals unchanged, but it still clears isProgress below.
            productRepository.findWarehouseValue(selectedCategory.value?.id)
                .distinctUntilChanged()
                .collect {
                    it?.let {
                        _listValue.value = it

                        // Totals are built as "0+a+b+..." expressions and evaluated by the calculator
                        var buyValue = "0"
                        var sellValue = "0"
                        var totalValue = "0"
                        var totalStock = "0"
                        it.forEach { item ->
                            item.apply {
                                // Null fields count as 0. For example, buy values 100, null and 50
                                // build "0+100+0+50".
                                buyValue += "+${item.buyValue ?: 0}"
                                sellValue += "+${item.sellValue ?: 0}"
                                totalValue += "+${valuePrice ?: 0}"
                                totalStock += "+${stock ?: 0}"
                            }
                        }
                        sumValues["buy"] = Extra.CalculatorString(buyValue)
                        sumValues["sell"] = Extra.CalculatorString(sellValue)
                        sumValues["value"] = Extra.CalculatorString(totalValue)
                        sumValues["stock"] = Extra.CalculatorString(totalStock)
                    }
                    isProgress.value = false
                }
        }
    }

    fun fetchAllProductCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            productRepository.findAllProductCategories()
                .distinctUntilChanged()
                .collect {
                    it?.let {
                        // This extra entry sits at index 0, ahead of the repository's categories,
                        // and becomes the default selection.
                        val allProductCategory = ProductCat(-1, "کالاهای تعریف شده", "ic_prds", Color.Red.toArgb())
                        val categoryList = it.toMutableList()
                        categoryList.add(0, allProductCategory)
                        _productCategories.value = categoryList
                        // A default is set only when nothing is chosen yet, so an existing
                        // selection survives later category emissions.
                        if (selectedCategory.value == null) selectedCategory.value = categoryList[0]
                    }
                }
        }
    }
}
