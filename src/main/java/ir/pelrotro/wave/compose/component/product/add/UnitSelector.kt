/*
 * Shows the units from the view model's product unit list in a dropdown menu and reports the one
 * the user picks. The caller owns whether the menu is open through a shared MutableState, which
 * this code sets to false on dismiss or after a pick.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.model.business.ProductUnit
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM

@Composable
fun UnitSelector(
    isOpenApplyDropMenu: MutableState<Boolean>,
    onSelect : (ProductUnit) -> Unit,
    vm: AddNewProductVM = hiltViewModel(),
) {
    // Collecting the flow recomposes the menu whenever the unit list changes; an empty list gives
    // a menu with no items.
    val productUnitList = vm.productUnitList.collectAsState().value

    DropdownMenu(
        expanded = isOpenApplyDropMenu.value,
        onDismissRequest = { isOpenApplyDropMenu.value = false }
    ) {
        // Right-to-left direction applies only inside the menu, so TextAlign.Start puts each name
        // at the right edge.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl
        ) {
            productUnitList.forEach {

                DropdownMenuItem(
                    text = {
                        Text(
                            text = it.name, modifier = Modifier
                                .fillMaxWidth(),
                            textAlign = TextAlign.Start
                        )
                    },
                    onClick = {
                        onSelect(it)
                        isOpenApplyDropMenu.value = false
                    },
                    modifier = Modifier.padding(3.dp)
                )

            }
        }
    }
}
