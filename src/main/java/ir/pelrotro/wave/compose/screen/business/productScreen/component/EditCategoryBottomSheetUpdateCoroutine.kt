/*
 * Calls updateProductsCategory with the selected and removed category ids, then passes rmvCat to
 * deleteCat. A true result from deleteCat raises the change dialog; false closes the sheet with
 * true.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component

import android.content.Context
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

internal class EditCategoryBottomSheetUpdateCoroutine(
    private val productRepository: ProductRepository,
    private val slctdCat: ProductCat,
    private val rmvCat: ProductCat,
    private val context: Context,
    private val onClose: (Boolean) -> Unit,
    private val showChangeDialog: MutableState<Boolean>
) {
    suspend fun run() {
        productRepository.updateProductsCategory(slctdCat.id, rmvCat.id)
        // This starts only after updateProductsCategory has returned, so deleteCat runs after the
        // update.
        deleteCat(productRepository, rmvCat, context) { itemsExist ->
            if (itemsExist) {
                // The sheet stays open here and onClose is not called.
                showChangeDialog.value = true
            } else {
                onClose(true)
            }
        }
    }
}
