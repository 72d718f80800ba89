/*
 * A single prebuilt done-icon lambda for the product export dialog; unlike the other done icons,
 * its content description is an escaped Unicode literal instead of the plain string "done".
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsExportProductDialog {

    val doneIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Done, "\u062a\u0627\u06cc\u06cc\u062f")
    }
}
