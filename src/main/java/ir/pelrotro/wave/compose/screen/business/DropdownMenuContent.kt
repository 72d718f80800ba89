/*
 * Builds the content lambda passed to DropdownMenu. It forces right-to-left layout direction
 * inside the menu and emits one entry per category through CategoryDropdownItems.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM

internal fun DropdownMenuContent(
    categories: List<ProductCat>,
    screenVM: WarehouseValueVM,
    isOpenApplyDropMenu: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl
        ) {
            // The trailing () runs the object's composable invoke here; without it the object is
            // built and discarded and nothing renders.
            CategoryDropdownItems(categories, screenVM, isOpenApplyDropMenu)()
        }
}
