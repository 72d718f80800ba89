/*
 * Shows a dialog for choosing how products are displayed: as a list, a two-column grid or a
 * three-column grid. The view model's prdShowMode decides which radio button is marked. Each click
 * writes the chosen key both to that state and to Setting, so the screen updates at once and the
 * choice is also kept there. The dialog shows while vm.isShowModeDialog is true, and both
 * dismissal and the confirm button set it false.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

@Composable
fun DisplayShowDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // Setting is built from the current context; only the click handlers below use it.
    val setting = Setting(context)
    
    AlertDialog(
        onDismissRequest = {vm.isShowModeDialog.value = false},
        modifier = Modifier,
        confirmButton = {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // This button only closes the dialog, the same as a dismiss request.
                IconButton(onClick = {vm.isShowModeDialog.value = false}, content = ComposableSingletonsDisplayShowDialog.doneIcon)
            }
        },
        title = {
            Text(stringResource(R.string.display_mode))
        },
        text = {
            // Show mode codes: 11 = list, 22 = two columns, 33 = three columns
            Column(
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A button is selected only when prdShowMode equals its key exactly, so a stored
                // value that matches none of the three keys leaves all of them unmarked.
                WaveRadioButton(
                    selected = vm.prdShowMode.intValue == KEYS.SHOW_AS_LIST,
                    text = stringResource(R.string.list),
                    enabled = true
                ) {
                    // Updating the observed state first makes the radio selection move on the next
                    // recomposition; the Setting write on the next line does not affect what is
                    // shown here.
                    vm.prdShowMode.intValue = KEYS.SHOW_AS_LIST
                    setting.prdShowMode = KEYS.SHOW_AS_LIST
                }
                // Follows the list option's pattern, using the two-column key for both the check
                // and the writes.
                WaveRadioButton(
                    selected = vm.prdShowMode.intValue == KEYS.SHOW_AS_GRD2_2,
                    text = stringResource(R.string.two_column_2x2),
                    enabled = true
                ) {
                    vm.prdShowMode.intValue = KEYS.SHOW_AS_GRD2_2
                    setting.prdShowMode = KEYS.SHOW_AS_GRD2_2
                }
                // Follows the same pattern with the three-column key.
                WaveRadioButton(
                    selected = vm.prdShowMode.intValue == KEYS.SHOW_AS_GRD3_3,
                    text = stringResource(R.string.three_column_3x3),
                    enabled = true
                ) {
                    vm.prdShowMode.intValue = KEYS.SHOW_AS_GRD3_3
                    setting.prdShowMode = KEYS.SHOW_AS_GRD3_3
                }
            }
        }
    )
}
