package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import java.util.Calendar

/**
 * this dialog is used for choose time(hour and minute).
 * @param hour selected hour.
 * @param min selected minute.
 * @param onDismiss this lambda will be called when user dismiss dialog.
 * @param onConfirm this lamda will be called when user click on confirm button and will receive [TimePickerState] as an input to access result of time.
 */
@Composable
fun WaveTimePickerDialog(
    hour: Int? = null,
    min: Int? = null,
    onDismiss: () -> Unit,
    onConfirm: (TimePickerState) -> Unit
) {
    // Current device time is read on every recomposition, but it only matters for the first
    // composition, since the remembered picker state ignores later initial values.
    val calendar = Calendar.getInstance()

    // Each null argument falls back to the current hour or minute on its own, so passing only hour
    // still starts at the current minute; the picker always shows 24-hour format.
    val pickerState = rememberTimePickerState(
        initialHour = hour ?: calendar[Calendar.HOUR_OF_DAY], initialMinute = min
            ?: calendar[Calendar.MINUTE], is24Hour = true
    )

    // Dismissing by tapping outside and by the dismiss button both call onDismiss, so callers
    // cannot tell them apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(pickerState) }) { Text("Confirm") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Dismiss") } },
        text = { TimePicker(state = pickerState) })
}
