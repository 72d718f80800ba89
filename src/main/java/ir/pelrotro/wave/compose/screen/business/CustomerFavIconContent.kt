/*
 * Shows a bookmark icon for the currently selected customer: filled when that customer is in the
 * view model's favourites, outlined otherwise. The class is itself a composable lambda, so it can
 * be passed wherever a `@Composable () -> Unit` slot is expected.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveCompose
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class CustomerFavIconContent(private val screenVM: CustomerDetailScreenVM) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Collecting favCustomers as state makes any change to the favourites recompose this and
        // recompute the boolean target, which drives the animated switch.
        WaveAnimatedContentScale(
            targetState = screenVM.favCustomers.collectAsState()
                .value.contains(screenVM.selectedCustomer.value)
        ) {
            // `it` is the animated target value, so true renders the filled bookmark and false the
            // outlined one, each with a contrasting tint.
            if (it)
                Icon(
                    imageVector = WaveCompose.Bookmark,
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.primaryContainer
                )
            else
                Icon(
                    imageVector = WaveCompose.BookmarkOutlined,
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onPrimaryContainer
                )
        }
    }

}
