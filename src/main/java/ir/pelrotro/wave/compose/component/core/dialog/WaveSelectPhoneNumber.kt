/*
 * Shows a dialog that lists the given phone numbers and hands back whichever one the user taps.
 * Each string in phoneNumbers becomes its own tappable row. A tap passes that row's number to
 * onConfirmClick but does not close the dialog, so the caller decides whether to hide it.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R

/**
 * A tap outside the dialog, back navigation and the Close button all go to onCloseClick, so the
 * caller's visibility state is the only thing that removes the dialog.
 */
@Composable
fun WaveSelectPhoneNumber(
    onCloseClick: () -> Unit,
    onConfirmClick: (String) -> Unit,
    phoneNumbers: List<String>,
) {

    // The icon slot is empty and the confirm button only closes, so a row tap is the only way to
    // choose a number.
    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = { TextButton(onClick = onCloseClick) { Text(stringResource(R.string.close)) } },
        icon = {},
        title = { Text(stringResource(R.string.phone_number_call)) },
        text = {
            Column(modifier = Modifier.fillMaxWidth().padding(7.dp)) {
                // Rows follow list order. Duplicate entries give duplicate rows, and an empty list
                // leaves only the title and Close button.
                for (phoneNumber in phoneNumbers) {
                    // The whole 50dp row is the touch target, and each click lambda captures its
                    // own phoneNumber.
                    Row(
                        Modifier.fillMaxWidth().height(50.dp).clickable { onConfirmClick(phoneNumber) }
                    ) {
                        Icon(
                            Icons.Rounded.Person,
                            contentDescription = "persion",
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                        Text(phoneNumber ?: "",)
                    }
                }
            }
        },
    )
}
