package ir.pelrotro.wave.compose.component.core

import android.app.TimePickerDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.util.Calendar
import java.util.Locale

/**
 * Builds the platform time picker in 24-hour form, set to hour:minute (the current time when not
 * given); the caller shows it. The picked time reaches onTimeSet as "HH:mm", e.g. "07:05".
 */
@Composable
fun clockDialog(
    hour: Int? = null,
    minute: Int? = null,
    onTimeSet: (String) -> Unit
): TimePickerDialog {
    val context = LocalContext.current
    // Read on each recomposition and used only where hour or minute is null.
    val now = Calendar.getInstance()
    return TimePickerDialog(
        context,
        { _, hourOfDay, pickedMinute ->
            onTimeSet(String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, pickedMinute))
        },
        hour ?: now.get(Calendar.HOUR_OF_DAY),
        minute ?: now.get(Calendar.MINUTE),
        true
    )
}
