/*
 * Bottom app bars for the product list screen, each taking the shared AllProductsScreenVM
 * (Hilt-provided by default) and reading or writing its state. The buttons mostly flip observable
 * VM flags (mode dialog, checkbox mode, add-category sheet, basket sheet); the screen code that
 * reads those flags reacts to them. Labels come from VM data: column count, basket size and sum,
 * selected items. Navigation goes through the passed NavController: forward to the add-product
 * route, or back with the selected ids handed to the previous entry.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.PlaylistAddCheck
import androidx.compose.material.icons.automirrored.rounded.ViewList
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.rounded.Apps
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.GridView
import androidx.compose.material.icons.rounded.Newspaper
import androidx.compose.material.icons.rounded.PlaylistRemove
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.delay

/**
 * Main bar for browsing products. A saveable counter reveals the two action buttons and the
 * add-category icon one after another, while the add-product button shows at once.
 */
@Composable
fun AllPrdBottomBar(
    controller: NavController,
    vm: AllProductsScreenVM = hiltViewModel()
) {

    // to animate buttons one by one
    val state = rememberSaveable { mutableIntStateOf(0) }
    // The effect is keyed on the counter, so each increment cancels and relaunches it, giving one
    // 300 ms step per launch. Thresholds 0, 1 and 2 are passed at about 300, 600 and 900 ms, and
    // the count stops at 10. The counter is saveable, so after recreation it can come back already
    // at 10 and the buttons appear without delay.
    LaunchedEffect(state.intValue) {
        while (state.intValue < 10) {
            delay(300)
            state.intValue++
        }
    }

    BottomAppBar(
        actions = {

            WaveAnimatedContentScale(state.intValue > 0, Modifier, true) {
                // Draws the display-mode button only once the counter is above 0.
                if (it) DisplayModeButton(vm)
            }

            WaveAnimatedContentScale(state.intValue > 1, Modifier, true) {
                if (it) CheckModeButton(vm)
            }
        },
        floatingActionButton = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Tapping only sets isShowAddCatSheet; the flag stays true until other code clears
                // it.
                WaveAnimatedContentScale(state.intValue > 2, Modifier, true) {    // add category button
                    if (it) {
                        Icon(
                            imageVector = Icons.Filled.CreateNewFolder,
                            contentDescription = "add category",
                            modifier = Modifier
                                .padding(7.dp)
                                .clickable { vm.isShowAddCatSheet.value = true  }
                        )
                    }
                }

                Spacer(modifier = Modifier.width(21.dp))

                // The route string must match a destination registered in the nav graph, or
                // navigate throws.
                FloatingActionButton(
                    onClick = { controller.navigate("add_new_product") }
                ) {
                    Icon(Icons.Filled.Add, "add")
                }
            }
        }
    )
}

/**
 * Toggles checkbox selection mode on the list; the icon follows the same flag.
 */
@Composable
private fun CheckModeButton(
    vm: AllProductsScreenVM
) {
    IconButton(onClick = { vm.isShowCheckBox.value = !vm.isShowCheckBox.value }) {
        WaveAnimatedContent(
            vm.isShowCheckBox.value, Modifier, true
        ) { show ->
            // Selection on offers the remove action; off offers the check action.
            Icon(
                if (show) Icons.Rounded.PlaylistRemove else Icons.AutoMirrored.Rounded.PlaylistAddCheck,
                "check items"
            )
        }
    }
}



/**
 * Opens the display-mode dialog. The icon reflects the column count that prdShowModeCoulumns maps
 * from the current prdShowMode.
 */
@Composable
private fun DisplayModeButton(
    vm: AllProductsScreenVM
) {
    IconButton(onClick = { vm.isShowModeDialog.value = true }) {
        // The animation is keyed on the column count, not the mode, so two modes with the same
        // count swap without animating. Count 2 gives a grid, 3 the apps icon, and any other value
        // (e.g. 1) the list icon.
        WaveAnimatedContent(vm.prdShowModeCoulumns(vm.prdShowMode.intValue), Modifier, true) { column ->
            Icon(
                when (column) {
                    2 -> Icons.Rounded.GridView
                    3 -> Icons.Rounded.Apps
                    else -> Icons.AutoMirrored.Rounded.ViewList
                },
                "displayMode"
            )
        }
    }
}

/**
 * Bar shown while choosing products for an invoice: the basket entry count and formatted total,
 * plus a button that opens the basket sheet.
 */
@Composable
fun SelectInvoiceBottomBar(
    vm: AllProductsScreenVM = hiltViewModel()
) {

    // English symbols keep Latin digits and separators whatever the device locale; the formatter
    // is rebuilt on every recomposition.
    val myDecimalFormat = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    BottomAppBar(
        actions = {
            Column(modifier = Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = vm.basket.size.toString() + " " + stringResource(id = R.string.items_count) + " ", style = MaterialTheme.typography.labelMedium)
                // calcSumBasket is evaluated on each recomposition, and the text animates whenever
                // the total changes.
                WaveAnimatedContent(vm.calcSumBasket(), Modifier, true) { sum ->
                    Text(text = Extra.seRaghmBandi(myDecimalFormat.format(sum)), style = MaterialTheme.typography.labelMedium)
                }
            }
        },
        floatingActionButton = {
            TextButton(
                onClick = {
                    vm.isShowBasketSheet.value = true
                }
            ) {
                Icon(Icons.Rounded.Newspaper, "newspaper")
                Text(stringResource(R.string.register_invoice2))
            }
        }
    )
}


/**
 * Bar for picking products to return to the previous screen.
 */
@Composable
fun SelectModeBottomBar(
    controller: NavController,
    vm: AllProductsScreenVM = hiltViewModel()
) {

    // Confirming maps each selected item's product id to Int and stores the list under
    // "productsId" in the previous entry's SavedStateHandle, then pops back. With no previous
    // entry the safe calls skip the store, but the pop still runs.
    BottomAppBar(
        actions = {
            WaveAnimatedContent(vm.selectedProductItems.size, Modifier, true) {
                // The animation is keyed only on selection size, while the names below read the
                // list directly, so swapping items at the same size updates text without
                // animating.
                Column(modifier = Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(text = vm.selectedProductItems.size.toString() + " " + stringResource(id = R.string.selected_items_count) + " ", style = MaterialTheme.typography.labelMedium)
                    // All names join into one comma-separated line, and maxLines = 1 cuts off long
                    // selections.
                    Text(text = vm.selectedProductItems.joinToString { it.product.name }, style = MaterialTheme.typography.labelMedium, maxLines = 1)
                }
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(stringResource(R.string.register_selection)) },
                icon = { Icon(Icons.Rounded.Done, "done") },
                onClick = {
                    val selectedProductsId = vm.selectedProductItems.map { it.product.id.toInt() }
                    controller.previousBackStackEntry?.savedStateHandle?.set("productsId", selectedProductsId)
                    controller.popBackStack()
                }
            )
        }
    )
}
