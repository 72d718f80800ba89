/*
 * Holds the Compose state for a screen that creates, edits or deletes one in/out record of a
 * product. setProducts loads a product by id into a new entry, while setEditInOut loads an
 * existing record with its product and switches the screen into edit mode. addNewEntryExit then
 * inserts or updates the current entry depending on isEdit, and deleteThisInOut removes it. Each
 * repository write runs on the IO dispatcher, and its result callback is invoked from that
 * coroutine.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.roomRepository.InoutRepository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class EditEntryExitProductVM @Inject constructor(
    private val inoutRepository: InoutRepository
) : ViewModel() {

    val snackbarHostState = SnackbarHostState()

    /**
     * The launch returns at once, while showSnackbar suspends inside the coroutine until the
     * snackbar is dismissed.
     */
    val showSnack: (String) -> Unit = { text: String ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(text)
        }
        Unit
    }

    val selectedProduct: MutableState<Product?> = mutableStateOf<Product?>(null)
    /**
     * New entries default to today and the current clock time in 24-hour "HH:mm" form.
     */
    val selectedInOutProd: MutableState<InOutProduct> = mutableStateOf(
            InOutProduct(
                    date = Extra.Today()[1], time = SimpleDateFormat(("HH:mm"), Locale.US).format(Date())
            )
    )

    val showTimeDialog: MutableState<Boolean> = mutableStateOf(false)

    val isEdit: MutableState<Boolean> = mutableStateOf(false)

    val isShowDeleteDialog: MutableState<Boolean> = mutableStateOf(false)

    fun deleteThisInOut(onResult: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val inOutProd = selectedInOutProd.value
            inoutRepository.deleteInputOutput(inOutProd)
            // Called on the IO dispatcher after the delete completes, not on the main thread.
            onResult()
        }
    }

    fun setProducts(productIDD: Long?) {
        productIDD?.let {
            val productId = it.toLong()
            // Cleared first so that the previous product is not shown while the lookup is pending.
            selectedProduct.value = null
            viewModelScope.launch {
                // Collects with no end, so each later emission replaces the product again, and
                // null emissions are ignored.
                inoutRepository.findProductById(productId).collect {
                    if (it != null) {
                        selectedProduct.value = it
                        // Sets productId on the current entry object instead of assigning a new
                        // value to selectedInOutProd.
                        selectedInOutProd.value.productId = it.id
                    }
                }
            }
        }
    }

    fun setEditInOut(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Repeated equal emissions are skipped, and each distinct non-null record overwrites
            // any unsaved edits in selectedInOutProd.
            inoutRepository.findInOutWithProductById(id).distinctUntilChanged().collect {
                if (it != null) {
                    selectedProduct.value = it.product
                    selectedInOutProd.value = it.inOutProduct
                    // Makes addNewEntryExit update this record rather than insert a new one.
                    isEdit.value = true
                }
            }
        }
    }

    // Result codes: 0 = saved, 1 = no product selected, 2 = amount is empty
    fun addNewEntryExit(onResult: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result: Int
            val inoutListProductEntity = selectedInOutProd.value
            // The product is checked before the amount, so if both are missing the result is 1.
            if (selectedProduct.value == null) {
                result = 1
            } else if (inoutListProductEntity.amount.isEmpty()) {
                result = 2
            } else {
                if (isEdit.value) {
                    inoutRepository.updateInOutProduct(inoutListProductEntity)
                } else
                    inoutRepository.insertNewInOutProduct(inoutListProductEntity)
                result = 0
            }
            onResult(result)
        }
    }


}
