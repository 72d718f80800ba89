/*
 * Builds the content of a modal side drawer holding one outlined button. The caller decides what a
 * tap does, and this composable keeps no state of its own.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * This is a sheet composable for the application's side drawer.
 */
@Composable
internal fun MainDrawerSheet(
    onPurchasesClick: () -> Unit,
) {
    ModalDrawerSheet {
        OutlinedButton(onClick = onPurchasesClick) {
            Text(
                text = "امتیازها، خریدها و...",
                color = MaterialTheme.colorScheme.onPrimary
            )
            // The chevron sits after the label inside the button's row. Its contentDescription is
            // a fixed string that accessibility services read aloud.
            Icon(
                imageVector = Icons.Rounded.ChevronLeft,
                contentDescription = "arrowLeft",
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}
