/*
 * Defines a check-mark icon composable that can be called only from content shown inside an
 * AnimatedVisibility block, where that scope is the receiver.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Check icon labelled "انتخاب" (select), the text accessibility services read; it requires an
 * AnimatedVisibilityScope receiver.
 */
@Composable
internal fun AnimatedVisibilityScope.SelectedCheckIcon() {
    // No tint is given, so the icon takes the content color of its surroundings.
    Icon(Icons.Rounded.Check, "انتخاب")
}
