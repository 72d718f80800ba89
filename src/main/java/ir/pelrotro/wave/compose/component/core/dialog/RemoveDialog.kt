/*
 * Shows a Material 3 confirmation dialog for a removal. It has a warning icon tinted in the
 * theme's error color, a title and body text from the caller, and Remove and Cancel buttons whose
 * labels come from string resources. The caller owns the dialog's visibility: it decides whether
 * to compose the dialog, and the two callbacks only report the user's choice.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.R

@Composable
fun RemoveDialog(
    title: String,
    text: String,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // Back presses, outside taps and Cancel all call onCloseClick, so the caller cannot tell them
    // apart. Confirming does not close the dialog; the caller must stop composing it.
    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {
            TextButton(
                onClick = { onConfirmClick() },
            ) {
                Text(stringResource(R.string.remove))
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onCloseClick() },
            ) {
                Text(stringResource(R.string.cancel))
            }
        },
        icon = {
            Icon(
                painter = painterResource(R.drawable.semi_bold_warning2),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error
            )
        },
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall
            )
        },
        text = {
            Text(
                text,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Right,
            )
        }
    )
}
