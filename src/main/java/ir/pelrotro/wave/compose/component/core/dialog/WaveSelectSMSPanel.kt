/*
 * Shows a modal dialog that asks the user to pick one of two SMS panel types and reports the
 * result through two callbacks. The function holds no state of its own. Tapping a row sends that
 * row's PanelSmsType to onConfirmClick. Pressing back, tapping outside or pressing the close
 * button all call onCloseClick. The icon, title and close-button content come from the shared
 * wavePanel slot values.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R

/**
 * Picking a row does not dismiss the dialog, because AlertDialog stays on screen while it is
 * composed. The caller must stop composing this function, usually from both callbacks, to hide it.
 */
@Composable
fun WaveSelectSMSPanel(onCloseClick: () -> Unit, onConfirmClick: (PanelSmsType) -> Unit) {
    // confirmButton is empty, so the dialog's only button is the bottom close button.
    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {},
        dismissButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Routes to onCloseClick, the same as tapping outside or pressing back.
                IconButton(
                    modifier = Modifier.padding(7.dp),
                    onClick = { onCloseClick() },
                    content = wavePanelCloseIcon
                )
            }
        },
        icon = wavePanelSmsIcon,
        title = wavePanelTypeLabel,
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
            ) {
                // The clickable modifier covers the whole 50dp-high row, so a tap on the icon, the
                // gap or the label selects ADS_SMS_PANEL. The callback runs on every tap, so a
                // double tap calls it twice.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickable(onClick = {
                            onConfirmClick(PanelSmsType.ADS_SMS_PANEL)
                        }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon has a contentDescription, so accessibility services announce it as
                    // well as the label.
                    Icon(
                        imageVector = Icons.Rounded.Person,
                        contentDescription = "persion"
                    )

                    // The 7dp gap matches the padding used around the close button and the option
                    // column.
                    Spacer(modifier = Modifier.width(7.dp))

                    // The label is read with stringResource, so it follows the device locale.
                    Text(
                        text = stringResource(id = R.string.sms_panel_type)
                    )
                }

                // This row has the same layout and tap area as the first one but maps to
                // TEXT_SMS_PANEL.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickable(onClick = {
                            onConfirmClick(PanelSmsType.TEXT_SMS_PANEL)
                        }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon and description are the same as in the first row, so only the label
                    // text tells the two options apart.
                    Icon(
                        imageVector = Icons.Rounded.Person,
                        contentDescription = "persion",
                    )

                    Spacer(modifier = Modifier.width(7.dp))

                    // The label comes from R.string.sms, a different resource from the first row's
                    // label.
                    Text(
                        text = stringResource(id = R.string.sms)
                    )
                }
            }
        }
    )
}
