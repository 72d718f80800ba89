/*
 * Saves a ProductCat built from the three shared input states, then resets those inputs and closes
 * the sheet.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

internal class EditCategoryBottomSheetSubmitCoroutine(
    private val editCat: ProductCat?,
    private val newCategoryName: MutableState<String>,
    private val newCategoryIcon: MutableState<String>,
    private val newCategoryColor: MutableIntState,
    private val productRepository: ProductRepository,
    private val onClose: (Boolean) -> Unit
) {
    suspend fun run() {
        // A null editCat gives id 0L; otherwise editCat's id is reused, so this one addNewCategory
        // call serves both cases.
        productRepository.addNewCategory(
            ProductCat(
                id = editCat?.id ?: 0L,
                pcat_name = newCategoryName.value,
                pcat_icon = newCategoryIcon.value,
                pcat_color = newCategoryColor.intValue
            )
        )
        // Reset the inputs and close the sheet.
        newCategoryName.value = ""
        // The states belong to the caller, so the next use of the sheet starts from these reset
        // values rather than the saved ones.
        newCategoryIcon.value = "cat_ic_3_1119"
        newCategoryColor.intValue = -11125120
        // Reached only if addNewCategory returns normally; if it throws, the inputs keep what was
        // typed and the sheet stays open.
        onClose(true)
    }
}
