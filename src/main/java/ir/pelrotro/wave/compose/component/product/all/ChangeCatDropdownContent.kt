/*
 * Emits one menu item per category and forces right-to-left layout on those items. Clicking an
 * item writes that category into the caller's selected-category state and sets the caller's open
 * flag to false. Both pieces of state belong to the caller, so the selection stays after the menu
 * closes and can be read later.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.model.business.ProductCat

/** Dropdown menu content listing the categories right-to-left; picking one selects it and closes the menu. */
internal class ChangeCatDropdownContent(private val categories: List<ProductCat>, private val selectedTargetCategory: MutableState<ProductCat?>, private val isOpenApplyDropMenu: MutableState<Boolean>) {
    @Composable
    operator fun invoke(dropdownMenuScope: ColumnScope) {
        // The direction override covers only the items, so TextAlign.Start places each name
        // against the right edge.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Items appear in list order. An empty list gives an empty menu, and a category
                // listed twice appears twice.
                categories.forEach { cat ->
                    DropdownMenuItem(text = { Text(cat.pcat_name, Modifier.fillMaxWidth(), textAlign = TextAlign.Start);},
                        onClick = {
                            selectedTargetCategory.value = cat
                            isOpenApplyDropMenu.value = false
                        },Modifier.padding(3.dp))
                }
            }
    }
}
