package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The Persian content description is what screen readers announce for this check icon.
 */
internal val editReceiptAlertConfirmIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Check, "تایید")
}
