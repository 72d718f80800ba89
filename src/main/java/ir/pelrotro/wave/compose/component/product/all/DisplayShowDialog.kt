/*
 * Shows a dialog that lets the user pick one of three product display modes, each keyed by a KEYS
 * constant. Its visibility is tied to vm.isShowModeDialog: both close paths only set that flag to
 * false, and nothing here reads it. Each choice writes the same key to vm.prdShowMode, which
 * drives the radio selection, and to Setting so the choice is stored.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

@Composable
fun DisplayShowDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // Setting is rebuilt from the current context on each recomposition and is used only inside
    // the click handlers to save the chosen mode.
    val setting = Setting(context)
    AlertDialog(
        onDismissRequest = {vm.isShowModeDialog.value = false},
        confirmButton = {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // The confirm slot holds just a close icon that clears the flag like
                // onDismissRequest, so nothing is confirmed or undone here; a selection takes
                // effect as soon as it is clicked.
                IconButton(onClick = { vm.isShowModeDialog.value = false }) {
                    Icon(modifier = Modifier.size(28.dp), painter = painterResource(R.drawable.cross), contentDescription = null)
                }
            }
        },
        title = { Text("حالت نمایش") },
        text = {
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                // A button shows as selected only when vm.prdShowMode equals its key, so an
                // unknown stored value leaves all three unselected.
                WaveRadioButton(selected = vm.prdShowMode.intValue == KEYS.SHOW_AS_LIST, text = "لیستی") {
                    vm.prdShowMode.intValue = KEYS.SHOW_AS_LIST
                    setting.prdShowMode = KEYS.SHOW_AS_LIST
                }
                // Same pattern as above, and the dialog stays open after any selection.
                WaveRadioButton(selected = vm.prdShowMode.intValue == KEYS.SHOW_AS_GRD2_2, text = "دو ستونه 2*2") {
                    vm.prdShowMode.intValue = KEYS.SHOW_AS_GRD2_2
                    setting.prdShowMode = KEYS.SHOW_AS_GRD2_2
                }
                WaveRadioButton(selected = vm.prdShowMode.intValue == KEYS.SHOW_AS_GRD3_3, text = "سه ستونه 3*3") {
                    vm.prdShowMode.intValue = KEYS.SHOW_AS_GRD3_3
                    setting.prdShowMode = KEYS.SHOW_AS_GRD3_3
                }
            }
        })
}
