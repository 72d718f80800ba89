/*
 * Shows a bottom sheet that reads past SMS messages over a chosen date range, with options to
 * include registered or deleted messages and to skip messages with exception words. The read's
 * progress lives in the local `prg` state, which the sheet hands to the floating button. The
 * button starts `readSms` and gets progress back through `onChangePrg`. While `prg` is nonzero,
 * the date pickers are disabled and closing only shows a wait toast. Reaching 100 hides the sheet.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

@Composable
fun ReadSmsBottomSheet(screenVM: BankSmsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    val uiState by screenVM.uiState.collectAsState()

    // Progress of the current read as a percentage. 0 means no read is running, so every "idle"
    // check in the sheet compares against 0. For example, 45 shows "45%" on the button.
    var prg by remember { mutableIntStateOf(0) }

    // The close callback only hides the sheet when idle. During a read it leaves the sheet open
    // and shows the "please wait" toast.
    BottomCard(
        fabButtons = {
            FabRead(prg = prg, onChangePrg = {
                prg = it
            })
        },
        onClose = {
            if (prg == 0) screenVM.updateShowReadOldSms(false)
            else
                Toast.makeText(context, context.resources.getString(R.string.please_wait_for_end), Toast.LENGTH_SHORT).show()
        },
        content = {
            Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.Top) {
                // A null pick is ignored, so clearing the picker keeps the previous date. Both
                // pickers are locked once a read starts, so the range cannot change mid-read.
                DatePickerButton(stringResource(R.string.start_date), uiState.readOldSmsFrom, enabled = prg == 0, modifier = Modifier.weight(1f)) {
                    if (it != null) screenVM.updateReadOldSmsFrom(it)
                }
                DatePickerButton(stringResource(R.string.end_date), uiState.readOldSmsTo, enabled = prg == 0, modifier = Modifier.weight(1f)) {
                    if (it != null) screenVM.updateReadOldSmsTo(it)
                }
            }
            WaveRtlCheckbox(
                text = stringResource(R.string.read_registered_deleted_sms),
                checked = uiState.isReadOldMessagesRegister,
                onCheckedChange = { screenVM.updateIsReadOldMessagesRegister(it) })
            WaveRtlCheckbox(
                text = stringResource(R.string.skip_sms_with_exception_words),
                checked = uiState.isSkipSmsWithExceptionWords,
                onCheckedChange = { screenVM.updateIsSkipSmsWithExceptionWords(it) })
        }
    )
}

@Composable
private fun FabRead(prg: Int, screenVM: BankSmsScreenVM = hiltViewModel(), onChangePrg: (Int) -> Unit) {
    val context = LocalContext.current
    // Clicks while `prg` is nonzero do nothing, so a second read cannot start before the first
    // reaches its end.
    FloatingActionButton(onClick = {
        if (prg == 0) screenVM.readSms(context, onChangePrg)
    }) {
        // The button content switches on progress: 0 shows the done icon, and any other value
        // except 100 shows the percentage text.
        WaveAnimatedContent(prg) { nowPrg ->
            when (nowPrg) {
                0 -> Icon(imageVector = Icons.Rounded.Done, contentDescription = "\u062e\u0648\u0627\u0646\u062f\u0646")
                // When progress reaches 100, the sheet's visibility flag is turned off. This
                // closes the sheet from inside the button content instead of from a completion
                // callback.
                100 -> screenVM.updateShowReadOldSms(false)
                else -> Text(text = "$prg%")
            }
        }
    }
}
