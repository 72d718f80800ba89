/*
 * Backs a settings page for managing product units. It keeps a Compose list mirrored from the
 * repository's unit flow, dialog-state fields the page observes, and a snackbar host for warnings.
 * Each user action first checks a precondition: the last unit remaining, a unit used by products,
 * or a duplicate name. Only when the check passes does it open a dialog or write to the
 * repository. Writes never touch allUnits directly; the updated rows come back through the flow
 * collected in init.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.business.ProductUnit
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@HiltViewModel
class ProductUnitsManagementVM @Inject constructor(
    private val unitRepository: ProductUnitRepository,
    private val productRepository: ProductRepository
) : ViewModel() {
    /**
     * Unit whose edit dialog is open, or null when closed; it is set only after isUsing reports
     * the unit unused, and editUnit clears it on success.
     */
    val editDialog = mutableStateOf<ProductUnit?>(null)
    /**
     * Same pattern as editDialog, for the remove dialog; removeUnit clears it after deleting.
     */
    val removeDialog = mutableStateOf<ProductUnit?>(null)
    /**
     * Whether the add dialog is shown; addUnit sets it back to false only when the name was not
     * already taken.
     */
    val newDialog = mutableStateOf(false)
    val snackbarHostState = SnackbarHostState()
    /**
     * Local mirror of the stored units, refilled on every emission; onRemoveUnit and addUnit read
     * it.
     */
    val allUnits = mutableStateListOf<ProductUnit>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The list stays empty for this half second before the first collection starts.
            delay(500)
            unitRepository.findAllProductUnits().collect {
                // One snapshot, so the page never sees the list empty between the two steps.
                Snapshot.withMutableSnapshot {
                    allUnits.clear()
                    // A null emission leaves the list empty.
                    allUnits.addAll(it ?: listOf())
                }
            }
        }
    }

    fun onRemoveUnit(unit: ProductUnit) {
        // The count comes from the local mirror, so removal is refused while it holds exactly one
        // unit.
        if (allUnits.size == 1) {
            viewModelScope.launch(Dispatchers.IO) {
                snackbarHostState.showSnackbar(
                    message = "نمی توان همه واحد\u200cها را حذف کرد!",
                )
            }
            return
        }
        // The answer arrives later from a coroutine; the remove dialog opens only if no product
        // uses the unit.
        isUsing(unit) {
            if (!it) removeDialog.value = unit
        }
    }

    fun onEditUnit(unit: ProductUnit) {
        isUsing(unit) {
            if (!it) editDialog.value = unit
        }
    }

    fun addUnit(name: String) {
       viewModelScope.launch(Dispatchers.IO){
           // Any first emission that is non-null means the name is taken, so nothing is written.
           val existUnit = unitRepository.findUnitByName(name).firstOrNull()
          if (existUnit!= null){
              snackbarHostState.showSnackbar("نام واحد تکراریست !")
          }
           else{
              // The new unit goes first, so a unit already at index 0 and those after it move down one.
              if (allUnits.any { it.sort == 0 }) allUnits.toList().forEach { unitRepository.updateUnit(it.copy(sort = it.sort + 1)) }
              // Example: existing sorts 0, 1, 2 become 1, 2, 3, then the new unit takes 0.
              unitRepository.addNewUnit(ProductUnit(sort = 0, name = name))
               newDialog.value=false

           }
       }
    }
    fun editUnit(newName:String,editUnit: ProductUnit) {
        viewModelScope.launch(Dispatchers.IO){
            val existUnit = unitRepository.findUnitByName(newName).firstOrNull()
            if (existUnit!= null){
                snackbarHostState.showSnackbar("نام واحد تکراریست !")
            }
            else{
                // Changes the caller's object in place before saving it.
                editUnit.name=newName
                unitRepository.updateUnit(editUnit)
                editDialog.value=null
            }
        }
    }
    fun removeUnit(removeUnit: ProductUnit) {
        viewModelScope.launch(Dispatchers.IO){
            // Usage is not rechecked here; onRemoveUnit checked it before opening the dialog.
            unitRepository.deleteUnit(removeUnit)
            removeDialog.value=null
        }
    }

    private fun isUsing(unit: ProductUnit, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Products are matched by the unit's name, not by an id.
            val usingCount = productRepository.countProductsOfUnit(unit.name)
            if (usingCount > 0) {
                // showSnackbar suspends until the snackbar is dismissed or times out, so onResult
                // waits for that in the in-use case.
                snackbarHostState.showSnackbar(
                    "این واحد در $usingCount کالا/ خدمت استفاده شده، لازم هست ابتدا آنها را تغییر دهید!.",
                )
            }
            // true means in use; both callers act only on false.
            onResult(usingCount > 0)
        }
    }

    fun incrementSortUnit(productUnit: ProductUnit) {
        viewModelScope.launch(Dispatchers.IO){
            val sort = productUnit.sort
            // Swaps with the next slot: a unit at 2 moves to 3 and the unit found at 3 moves to 2;
            // with no unit at 3, it just moves up.
            val findProductUnitBySortIndex = unitRepository.findProductUnitBySortIndex(sort + 1)
            val flowUnit = findProductUnitBySortIndex.first()
                unitRepository.updateUnit(productUnit.copy(sort = sort + 1))
            if (flowUnit != null) {
                    unitRepository.updateUnit(
                        flowUnit.copy(sort = sort)
                    )
                }

            }
        }
    fun decrementSortUnit(productUnit: ProductUnit) {
        viewModelScope.launch(Dispatchers.IO){
            val sort = productUnit.sort
            // Sort 0 is the first position, so there is nothing to swap with.
            if (sort == 0) return@launch

            val findProductUnitBySortIndex = unitRepository.findProductUnitBySortIndex(sort - 1)
            val flowUnit = findProductUnitBySortIndex.first()
            // Example: a unit at 2 moves to 1, and the unit found at 1 moves to 2.
            unitRepository.updateUnit(productUnit.copy(sort = sort - 1))
            if (flowUnit != null) {
                unitRepository.updateUnit(
                    flowUnit.copy(sort = sort)
                )
            }

        }
    }
}
