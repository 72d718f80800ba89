/*
 * Draws the search bar for the entry/exit month page and keeps it in step with screenVM. Each edit
 * stores the new text in searchTxt and then calls findInOuts with the fromDate and toDate passed
 * to this composable. The trailing slot shows a search icon while no product is selected. Once a
 * product is selected, it shows a chip instead.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitMonthPageVM

@Composable
fun SearchInputOutput(
    screenVM: EntryExitMonthPageVM,
    fromDate: String,
    toDate: String,
) {
    // The text shown always comes from searchTxt, so the field displays whatever the view model
    // holds.
    WaveSearchBar(
        text = screenVM.searchTxt.value,
        onValueChange = {
            screenVM.searchTxt.value = it
            screenVM.findInOuts(fromDate, toDate)
        },
        trailingIcon = {
            WaveAnimatedContentScale(screenVM.selectedProduct.value == null) {
                // The flag is true when selectedProduct is null. Otherwise the chip shows the
                // product name, or "--" if the name is null. Tapping the chip clears the selection
                // and reruns findInOuts for the same dates. The chip is never drawn as selected.
                if (it) Icon(Icons.Rounded.Search, "search") else
                    FilterChip(
                        modifier = Modifier.padding(start = 7.dp, end = 4.dp),
                        shape = RoundedCornerShape(24.dp),
                        onClick = {
                            screenVM.selectedProduct.value = null
                            screenVM.findInOuts(fromDate, toDate)
                        },
                        label = {
                            Text(screenVM.selectedProduct.value?.name ?: "--")
                        },
                        selected = false,
                        leadingIcon = {
                            Icon(Icons.Rounded.Cancel, "remove tag")
                        },
                        trailingIcon = ComposableSingletons.SearchInputOutput.closeIcon
                    )
            }
        }
    )
}
