/*
 * Shows a category picker only while isExpand is true. A full-width button labelled with the
 * selected category opens a DropdownMenu whose visibility follows the shared open flag.
 * OpenDropMenu sets the flag, and CloseDropMenu or a pick clears it.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM

internal class SearchSheetContent(
    private val screenVM: WarehouseValueVM,
    private val isOpenApplyDropMenu: MutableState<Boolean>,
    private val categories: List<ProductCat>,
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(isExpand: Boolean) {
        // When collapsed, nothing is emitted, even if the open flag is still true.
        if (isExpand) {
            WaveButton(
                modifier = Modifier.fillMaxWidth(),
                text = screenVM.selectedCategory.value?.pcat_name ?: "",
                onClick = remember(isOpenApplyDropMenu) { OpenDropMenu(isOpenApplyDropMenu) },
            )
            DropdownMenu(
                expanded = isOpenApplyDropMenu.value,
                onDismissRequest = remember(isOpenApplyDropMenu) { CloseDropMenu(isOpenApplyDropMenu) },
                content = DropdownMenuContent(
                    categories, screenVM, isOpenApplyDropMenu
                )
            )
        }
    }
}
