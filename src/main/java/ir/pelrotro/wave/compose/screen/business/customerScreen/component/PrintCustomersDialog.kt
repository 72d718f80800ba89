package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun PrintIcon() {
    Icon(Icons.Rounded.Print, contentDescription = "print")
}

/**
 * This emits no UI, so calling it takes up no space.
 */
@Composable
fun EmptyPrintPlaceholder() {
}

/**
 * The content description lets screen readers announce this icon.
 */
@Composable
fun ConfirmIcon() {
    Icon(Icons.Rounded.Check, contentDescription = "تایید")
}
