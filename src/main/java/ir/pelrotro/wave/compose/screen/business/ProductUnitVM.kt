/*
 * Holds the product unit list and the unit being edited for a Compose screen, backed by
 * ProductUnitRepository. All repository work runs in viewModelScope on the IO dispatcher.
 * listProductUnits stays empty until findAllProductUnits starts collecting from the repository.
 * The reorder methods swap sort indices with the neighbouring unit, and updateNameProductUnit
 * saves whatever unit is held in selectedProductUnit.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.business.ProductUnit
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

@HiltViewModel
class ProductUnitVM
@Inject constructor(private val productUnitRepository: ProductUnitRepository) : ViewModel() {
    // The unit being edited. A null id means it has not been stored yet; updateNameProductUnit
    // resets this to null after saving.
    val selectedProductUnit: MutableState<ProductUnit?> = mutableStateOf(null)
    val isShowBottomBar: MutableState<Boolean> = mutableStateOf(false)
    private val _listProductUnits = MutableStateFlow<List<ProductUnit>>(emptyList())
    val listProductUnits: StateFlow<List<ProductUnit>> = _listProductUnits.asStateFlow()

    fun findAllProductUnits() {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps collecting for as long as viewModelScope lives, and distinctUntilChanged skips
            // lists equal to the last one.
            productUnitRepository.findAllProductUnits().distinctUntilChanged().collect { units ->
                units?.let {
                    _listProductUnits.value = it
                }
            }
        }
    }

    // Moves the unit one position down and swaps sort index with the unit currently there
    fun incrementSortProductUnit(productUnit: ProductUnit) {
        viewModelScope.launch(Dispatchers.IO) {
            val oldSort = productUnit.sort
            // Example: the unit at sort 2 moves to 3 and the unit found at 3 moves to 2. If no
            // unit has sort 3, only this unit changes.
            val unitBySort = productUnitRepository.findProductUnitBySortIndex(oldSort + 1).first()
            updateProductUnits(productUnit = productUnit.copy(sort = oldSort + 1))
            unitBySort?.let { updateProductUnits(productUnit = it.copy(sort = oldSort)) }
        }
    }

    // Moves the unit one position up and swaps sort index with the unit currently there
    fun decrementSortProductUnit(productUnit: ProductUnit) {
        viewModelScope.launch(Dispatchers.IO) {
            val oldSort = productUnit.sort
            // Stops the index from dropping below 0.
            if (oldSort == 0) return@launch
            val unitBySort = productUnitRepository.findProductUnitBySortIndex(oldSort - 1).first()
            updateProductUnits(productUnit = productUnit.copy(sort = oldSort - 1))
            unitBySort?.let { updateProductUnits(productUnit = unitBySort.copy(sort = oldSort)) }
        }
    }

    fun updateProductUnits(productUnit: ProductUnit) {
        viewModelScope.launch(Dispatchers.IO) {
            productUnitRepository.updateUnit(productUnit)
        }
    }

    fun updateNameProductUnit() {
        viewModelScope.launch(Dispatchers.IO) {
            runBlocking {
                selectedProductUnit.value?.let { unit ->
                    if (unit.id != null) {
                        productUnitRepository.updateUnit(unit)
                    } else {
                        // Puts a new unit after the current highest sort. For example, a max of 4
                        // gives 5, and an empty list gives 1.
                        unit.sort = (productUnitRepository.findAllProductUnits().first().maxOfOrNull { it.sort } ?: 0) + 1
                        productUnitRepository.addNewUnit(unit)
                    }
                    // Clearing the selection happens only when a unit was present and has been
                    // written.
                    selectedProductUnit.value = null
                }
            }
        }
    }

    fun deleteProductItem(productUnit: ProductUnit) {
        viewModelScope.launch(Dispatchers.IO) { productUnitRepository.deleteUnit(productUnit) }
    }
}
