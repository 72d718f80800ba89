/*
 * Renders a button summarizing the chosen price levels and, while a local flag is set, a
 * multi-select dialog over labels from a string array. The button sets the flag. Confirming
 * reports the dialog's result to the caller and clears the flag, while closing only clears it. The
 * caller owns the selection itself through selectedPrices and onPricesSelected.
 */
package ir.pelrotro.wave.compose.component.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachMoney
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector

@Composable
fun PriceMultiPicker(
    selectedPrices: List<Int>,
    onPricesSelected: (List<Int>) -> Unit,
    modifier: Modifier = Modifier
) {
    val priceOptions = stringArrayResource(R.array.priceShow)
    var showDialog by remember { mutableStateOf(false) }
    // Keys are one-based positions in the array, so three labels map to keys 1, 2 and 3. The map
    // is rebuilt only when the array changes.
    val priceMap = remember(priceOptions) {
        priceOptions.withIndex().associate { (index, label) ->
            (index + 1) to label
        }
    }
    // Shows the numeric keys, not their labels: [3, 1] becomes the price title followed by ": 1,
    // 3", and an empty list shows the title alone.
    val selectedLabel = selectedPrices
        .sorted()
        .let { sortedPrices ->
            if (sortedPrices.isEmpty()) {
                stringResource(R.string.price)
            } else {
                stringResource(R.string.price) + ": " + sortedPrices.joinToString(", ")
            }
        }

    Box(modifier = modifier.wrapContentSize(Alignment.TopStart)) {
        WaveButton(
            text = selectedLabel,
            onClick = { showDialog = true }
        )

        if (showDialog) {
            WaveDialogSelector(
                title = stringResource(R.string.price),
                items = priceMap,
                selectedItems = selectedPrices,
                confirm = stringResource(R.string.confirm),
                icon = Icons.Outlined.AttachMoney,
                multiSelectMode = true,
                onConfirmClick = { result ->
                    // Report the selection in ascending order
                    onPricesSelected(result.sorted())
                    showDialog = false
                },
                onCloseClick = { showDialog = false }
            )
        }
    }
}
