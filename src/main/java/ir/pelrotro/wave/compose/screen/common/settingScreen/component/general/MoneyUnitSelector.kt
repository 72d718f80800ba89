/*
 * Shows a single-choice dialog of monetary units read from a string-array resource. The keys are
 * positions in that array, so both the incoming unit and the value passed to onSelect are array
 * indices.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.general

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Money
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector

@Composable
fun MoneyUnitSelector(unit: Int, onClose: () -> Unit, onSelect: (Int) -> Unit) {
    // For example, an array of three names becomes keys 0, 1 and 2, so a unit of 1 pre-marks the
    // second entry.
    val options = stringArrayResource(R.array.monetary_unit).asList().mapIndexed { index, name -> index to name }.toMap()
    WaveDialogSelector(
        title = stringResource(R.string.select_money_unit),
        items = options,
        selectedItems = listOf(unit),
        confirm = stringResource(R.string.select),
        icon = Icons.Rounded.Money,
        multiSelectMode = false,
        onConfirmClick = {
            onSelect(it[0])
            onClose()
        },
        onCloseClick = { onClose() }
    )
}
