/*
 * Renders one row of the entry/exit list: it takes the element at index it from an untyped list,
 * casts it to a triple whose first part is a list of InOutProductWithProduct, and hands it to
 * ProductItem.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.components.ProductItem

// فانکشن برای تولید محتوای هر آیتم
@Composable
fun LazyItemScope.InputOutputItemContent(
    items: List<*>,
    navController: NavController,
    it: Int,
) {
    // Only the Triple class is checked at runtime, not its type arguments.
    val product = items[it] as Triple<List<InOutProductWithProduct>, String?, String?>
    // The row index is passed on to ProductItem along with the triple.
    ProductItem(navController, product, it)
}
