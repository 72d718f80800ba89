package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PersonRemove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable singletons for BuyerSellerInfo composer.
 */
internal object ComposableSingletonsBuyerSellerInfoKt {
    /* A composable lambda expression used to display an icon for adding a new account party. */
    val addPartyIcon: @Composable () -> Unit = @Composable {
        // Unlike the other icons here, this one carries a literal description. Accessibility
        // services read it, and it stays the same in every locale.
        Icon(
            imageVector = Icons.Rounded.PersonAdd, contentDescription = "طرف حساب جدید"
        )
    }

    /* A composable lambda expression used to display an icon for removing a party. */
    val removePartyIcon: @Composable () -> Unit = @Composable {
        // The leading space is part of the literal, so screen readers receive " remove" exactly as
        // written.
        Icon(
            imageVector = Icons.Rounded.PersonRemove, contentDescription = " remove"
        )
    }
}
