/*
 * Composable function object that emits one menu entry per category, in list order. Each entry
 * shows the category name and, on tap, stores that category as the selection and closes the menu.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM

internal class CategoryDropdownItems(
    private val categories: List<ProductCat>,
    private val screenVM: WarehouseValueVM,
    private val isOpenApplyDropMenu: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An empty list emits no entries, so an expanded menu has nothing to choose.
        for (cat in categories) {
            DropdownMenuItem(
                text = CategoryItemText(cat),
                onClick = SelectCategory(screenVM, cat, isOpenApplyDropMenu),
                modifier = Modifier.padding(3.dp)
            )
        }
    }
}
