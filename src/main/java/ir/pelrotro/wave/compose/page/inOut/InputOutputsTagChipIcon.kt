/*
 * Supplies a parameterless composable that draws the rounded Tag icon as an input chip's avatar.
 */
package ir.pelrotro.wave.compose.page.inOut

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tag
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * With no parameters, the size and description are fixed for every chip that uses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
 internal fun InputOutputsTagChipIcon() {
    // The icon is sized to the input chip avatar slot so it lines up with the chip's other
    // content. The Persian label is its accessibility description.
    Icon(
        Icons.Rounded.Tag, "برچسب",
        Modifier.size(InputChipDefaults.AvatarSize)
    )
}
