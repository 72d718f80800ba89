package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable singletons for PriceSelectorMenu composable functions
 */
internal object ComposableSingletonsPriceSelectorMenuKt {
    /* A composable lambda expression used to display a "money" icon for the price selector menu. */
    val priceMenuIcon: @Composable () -> Unit = @Composable {
        // With a null description, screen readers skip this icon, so the menu needs its own label
        // for accessibility.
        Icon(
            imageVector = Icons.Rounded.AttachMoney, contentDescription = null
        )
    }
}
