/*
 * Shows a dropdown of product units whose open state belongs to the caller, and reports the picked
 * unit through onSelect. Whenever the unit list changes, an initial unit is sent to onSelect once;
 * after that, each tap sends the tapped unit and closes the menu.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.model.business.ProductUnit

@Composable
fun UnitSelector(
    isOpenApplyDropMenu: MutableState<Boolean>,
    productUnitList: List<ProductUnit>,
    defaultValue: Int = 0,
    onSelect: (ProductUnit) -> Unit
) {
    // Preselect the unit matching defaultValue, or the first unit when no default is given
    LaunchedEffect(productUnitList) {
        // A nonzero defaultValue with no matching id selects nothing and does not fall back to the
        // first unit. For example, defaultValue 5 with ids [3, 5] selects id 5. A changed
        // defaultValue alone does not rerun this effect.
        if (defaultValue != 0) productUnitList.filter { it.id == defaultValue }.firstOrNull()?.let { onSelect(it) }
        else productUnitList.getOrNull(0)?.let { onSelect(it) }
    }
    // Dismissing the menu by tapping outside closes it without calling onSelect.
    DropdownMenu(
        expanded = isOpenApplyDropMenu.value,
        onDismissRequest = { isOpenApplyDropMenu.value = false }) {
        // Items are laid out right to left, so TextAlign.Start puts each name at the right edge.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl,
        ) {
            productUnitList.forEach { unit ->
                DropdownMenuItem(
                    text = { Text(unit.name, Modifier.fillMaxWidth(), textAlign = TextAlign.Start) },
                    onClick = {
                        onSelect(unit)
                        isOpenApplyDropMenu.value = false
                    },
                    modifier = Modifier.padding(3.dp)
                )
            }
        }
    }
}
