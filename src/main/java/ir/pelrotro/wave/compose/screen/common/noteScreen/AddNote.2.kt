package ir.pelrotro.wave.compose.screen.common.noteScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Stored as lambda values, not functions, so callers can pass them straight into composable icon
 * slots; the content description is the accessibility label read aloud.
 */
val deleteIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Delete, contentDescription = "حذف")
}
val doneIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Done, contentDescription = "ذخیره")
}
