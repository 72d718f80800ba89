/*
 * Holds composable lambdas as vals inside nested objects, so each lambda is created once and the
 * same instance is reused.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletons {
    object SearchBuyAndSellCardKt {
        val `lambda-1`: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Search,
                contentDescription = "جستجو",
            )
        }
        /**
         * Its receiver is RowScope, so it can only be invoked inside a row scope. Its body just
         * calls FabButtons.
         */
        val `lambda-2`: @Composable RowScope.() -> Unit = {
            FabButtons()
        }
    }
}
