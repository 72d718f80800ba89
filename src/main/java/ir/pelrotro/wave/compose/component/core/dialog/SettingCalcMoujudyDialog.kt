package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.WidgetsPart.ConfigWidgetChargeActivity

/** Value Setting.chequesCalculateType holds when every cheque counts in the balance. */
private const val CALC_ALL_CHEQUES = 2158

/**
 * Balance ("moujudy") settings: whether the account balance counts all cheques or only the
 * passed (cashed) ones. Save stores the choice (Setting.setChecksCalculateType), refreshes the
 * balance widget and closes; Close and a tap outside close without saving. The dialog never hides
 * itself: the caller's onDismiss / dismissClick (two names for the same callback) runs on every
 * close, after a save too, so the caller can recompute its balances there.
 */
@Composable
fun SettingCalcMoujudyDialog(
    onDismiss: (() -> Unit)? = null,
    dismissClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // Keyed on context so a new context gets its own Setting.
    val setting = remember(context) { Setting(context) }
    // Saveable so an unsaved pick survives a configuration change. It starts from the stored
    // value, and any stored value other than CALC_ALL_CHEQUES reads as "only passed".
    var calcAll by rememberSaveable { mutableStateOf(setting.chequesCalculateType == CALC_ALL_CHEQUES) }
    // onDismiss wins over dismissClick. With neither set, closing does nothing and the dialog
    // stays shown. The trailing Unit makes the lambda () -> Unit even though ?.invoke() yields
    // Unit?.
    val close = { (onDismiss ?: dismissClick)?.invoke(); Unit }

    AlertDialog(
        onDismissRequest = close,
        title = settingInventorySettingsLabel,
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectableGroup(),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Both rows write the one calcAll flag, so exactly one option is selected at a
                // time.
                ChequeOption(
                    text = stringResource(R.string.all_checks_calculated),
                    selected = calcAll,
                    onClick = { calcAll = true }
                )
                ChequeOption(
                    text = stringResource(R.string.only_passed_cashed_checks),
                    selected = !calcAll,
                    onClick = { calcAll = false }
                )
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    // Saved before the widget refresh, so the choice is kept even if the refresh
                    // fails.
                    setting.setChecksCalculateType(calcAll)
                    try {
                        // A failed widget refresh is only printed, so the dialog still closes with
                        // the choice already stored.
                        ConfigWidgetChargeActivity.updateWidgetChargeInfo(context)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    close()
                },
                content = settingSaveButtonContent
            )
        },
        dismissButton = {
            TextButton(onClick = close, content = settingCloseButtonContent)
        }
    )
}

/**
 * One radio choice. The whole row is the click target and carries the radio role for
 * accessibility.
 */
@Composable
private fun ChequeOption(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is null so the click is handled once, by the row's selectable modifier, and not
        // a second time by the radio itself.
        RadioButton(selected = selected, onClick = null)
        Spacer(Modifier.width(8.dp))
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
