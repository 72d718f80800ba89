/*
 * Draws the rounded Material filter icon with a fixed Persian description; with no tint given, its
 * color follows the surrounding content color.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FilterAlt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Filter icon whose "فیلتر" (filter) label is what accessibility services announce.
 */
@Composable
internal fun FilterIcon() {
    Icon(Icons.Rounded.FilterAlt, "فیلتر")
}
