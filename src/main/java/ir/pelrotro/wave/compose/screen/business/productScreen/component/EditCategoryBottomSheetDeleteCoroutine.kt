/*
 * Passes a category to deleteCat and acts on the Boolean that deleteCat hands back. True raises
 * the shared change-dialog flag and leaves the sheet open. False closes the sheet with true.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component

import android.content.Context
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

internal class EditCategoryBottomSheetDeleteCoroutine(
    private val productRepository: ProductRepository,
    private val cat: ProductCat,
    private val context: Context,
    private val onClose: (Boolean) -> Unit,
    private val showChangeDialog: MutableState<Boolean>
) {
    suspend fun run() {
        deleteCat(productRepository, cat, context) { itemsExist ->
            if (itemsExist) {
                // The dialog appears through this shared state, so onClose is not called on this
                // path.
                showChangeDialog.value = true
            } else {
                onClose(true)
            }
        }
    }
}
