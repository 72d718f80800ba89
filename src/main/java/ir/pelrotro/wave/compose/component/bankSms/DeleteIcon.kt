/*
 * Draws the rounded Material delete icon with a fixed Persian description; with no tint given, it
 * takes the surrounding content color.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Delete icon; its "حذف" (delete) label is what accessibility services announce.
 */
@Composable
internal fun DeleteIcon() {
    Icon(Icons.Rounded.Delete, "حذف")
}
