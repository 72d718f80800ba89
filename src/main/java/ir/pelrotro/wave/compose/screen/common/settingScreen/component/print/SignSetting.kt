/*
 * A settings row for how signatures appear on printed invoices. It shows the current choice from
 * the view model's showSignInFactorPrint state, and tapping it opens a dropdown. Each dropdown
 * item writes its number to that state and to oldSetting, then closes the menu.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.print

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HistoryEdu
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingPopUp

// Sign mode in the printed invoice: 1 = box with stamp and signature, 0 = box only, -1 = none
@Composable
fun SignSetting(
    settingVM: SettingVM,
    oldSetting: Setting,
) {
    // Tracks whether the menu is open; rememberSaveable keeps an open menu open after a
    // configuration change such as rotation.
    val state = rememberSaveable {
        mutableStateOf(false)
    }

    SettingPopUp(
        title = stringResource(id = R.string.sign_in_invoice),
        icon = Icons.Rounded.HistoryEdu,
        true,
        popText = when (settingVM.showSignInFactorPrint.intValue) {
            1 -> stringResource(id = R.string.box_stamp_signature)
            0 -> stringResource(id = R.string.box)
            else -> stringResource(id = R.string.no_option)
        },
        onClick = {
            state.value = true
        }
    )
    // Filling the space and aligning to TopEnd anchors the dropdown at the top-right corner of
    // this area.
    Box(
        Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopEnd)
    ) {
        // Dismissing the menu (tapping outside or pressing back) only clears the flag and leaves
        // the setting unchanged.
        DropdownMenu(expanded = state.value,
            onDismissRequest = {
                state.value = false
            }
        ) {
            // The view model is set first because oldSetting copies its value from there, so both
            // end up holding 1.
            DropdownMenuItem(
                text = {
                    Text(stringResource(id = R.string.box_stamp_signature), maxLines = 1)
                },
                onClick = {
                    settingVM.showSignInFactorPrint.intValue = 1
                    oldSetting.showSignInFactorPrint = settingVM.showSignInFactorPrint.intValue
                    state.value = false
                }
            )

            // Same pattern as above, storing 0.
            DropdownMenuItem(
                text = {
                    Text(stringResource(id = R.string.box), maxLines = 1)
                },
                onClick = {
                    settingVM.showSignInFactorPrint.intValue = 0
                    oldSetting.showSignInFactorPrint = settingVM.showSignInFactorPrint.intValue
                    state.value = false
                }
            )
            // Same pattern, storing -1, which the label maps to no_option.
            DropdownMenuItem(
                text = {
                    Text(stringResource(id = R.string.no_option), maxLines = 1)
                },
                onClick = {
                    settingVM.showSignInFactorPrint.intValue = -1
                    oldSetting.showSignInFactorPrint = settingVM.showSignInFactorPrint.intValue
                    state.value = false
                }
            )
        }
    }

}
