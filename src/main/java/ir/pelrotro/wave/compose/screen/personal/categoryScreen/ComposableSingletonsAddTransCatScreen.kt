/*
 * Keeps three composable lambdas as top-level values, created once and reused: one shows
 * IconPicker, the others show rounded Material icons.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Static composable contents shared by the add-category screen
@JvmField
internal val iconPickerContent: @Composable () -> Unit = {
    IconPicker()
}

@JvmField
internal val saveIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Done,
        contentDescription = "ذخیره"
    )
}

@JvmField
internal val deleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Delete,
        contentDescription = "حذف"
    )
}
