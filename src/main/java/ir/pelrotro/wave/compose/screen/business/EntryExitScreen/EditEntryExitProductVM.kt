/*
 * Holds the editing state for one product entry/exit record and saves or deletes it through the
 * repository. The screen fills the record in one of two ways: setProducts loads a product for a
 * new record, and setEditInOut loads an existing record together with its product and switches on
 * edit mode. addNewEntryExit then checks selectedProduct and selectedInOutProd, and isEdit decides
 * whether the record is inserted or updated. All fields are Compose states that the UI reads
 * directly.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.util.dateTime
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class EditEntryExitProductVM@Inject constructor(
    private val inoutRepository: InoutRepository,
    ) : ViewModel() {

   val snackbarHostState = SnackbarHostState()

   /**
    * Each message gets its own coroutine, because showSnackbar suspends until the snackbar is
    * dismissed.
    */
   val showSnack:(message:String) -> Unit = {msg ->
       viewModelScope.launch(Dispatchers.IO) {
           snackbarHostState.showSnackbar(message = msg, withDismissAction = true)
       }
   }

    val selectedProduct: MutableState<Product?> = mutableStateOf(null)

    private var productJob: Job? = null

    /**
     * A new record starts with the current date and time, so it already has both before the user
     * picks any.
     */
    val selectedInOutProd = mutableStateOf(InOutProduct().copy(date = Extra.Today()[1], time = Calendar.getInstance().dateTime()))

    val showTimeDialog = mutableStateOf(false)

    val isEdit = mutableStateOf(false)


    val isShowDeleteDialog = mutableStateOf(false)


    /**
     * Deletes whatever record selectedInOutProd holds at launch time, and calls onResult on the IO
     * dispatcher once the delete returns.
     */
    fun deleteThisInOut(onResult:() -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            inoutRepository.deleteInputOutput(inOutProduct = selectedInOutProd.value)
            onResult()
        }
    }


    /**
     * A null id does nothing, so the earlier product and its collecting job stay in place.
     */
    fun setProducts(productIDD: Long?) {
        productIDD?.let { productID ->
            selectedProduct.value = null
            // Cancelling the previous job stops an older product flow from overwriting the new
            // selection.
            productJob?.cancel()
            productJob = viewModelScope.launch {
                // Collects until the next setProducts call or until viewModelScope ends, so each
                // emission of the product flow replaces selectedProduct; a null emission leaves
                // the previous product in place.
                inoutRepository.findProductById(productID).collect { productRoom ->
                    productRoom?.let { product ->
                        selectedProduct.value = product
                        // apply changes productId on the existing object without assigning a new
                        // value, so the state is not seen as changed; the id is only picked up at
                        // save time.
                        selectedInOutProd.value.apply {
                            productId = product.id
                        }
                    }
                }
            }
        }
    }

    fun setEditInOut(id:Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // This collection is not kept in a Job, so it runs until viewModelScope ends, and
            // isEdit stays true from then on.
            inoutRepository.findInOutWithProductById(id = id).distinctUntilChanged().collect { inout ->
                inout?.let { inoutProduct ->
                    selectedProduct.value = inoutProduct.product
                    selectedInOutProd.value = inoutProduct.inOutProduct
                    isEdit.value = true
                }
            }

        }
    }

    //onResult 0-success 1-productEmpty 2-AmountEmpty
    fun addNewEntryExit(onResult:(Int) -> Unit) {

        viewModelScope.launch(Dispatchers.IO) {
            val newInOutProd = selectedInOutProd.value
            // The product is checked before the amount, so when both are missing the result is 1.
            if (selectedProduct.value == null) {
                onResult(1)//product can't be empty
                return@launch
            } else if (newInOutProd.amount.isEmpty()) {
                onResult(2)//amount can't be empty
                return@launch
            }
            // isEdit is only true after setEditInOut has found a record, so a record started with
            // setProducts is inserted.
            if (isEdit.value) {
                inoutRepository.updateInOutProduct(newInOutProd)
            } else {
                inoutRepository.insertNewInOutProduct(newInOutProd)
            }
            onResult(0)
        }
    }

}
