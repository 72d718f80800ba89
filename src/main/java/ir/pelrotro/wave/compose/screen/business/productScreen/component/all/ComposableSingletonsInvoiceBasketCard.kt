/*
 * A single reusable lambda that draws the rounded Delete icon, with the content description
 * "delete", for the invoice basket card.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$InvoiceBasketCardKt` {

    val `lambda$1830369986`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Delete, "delete")
    }
}
