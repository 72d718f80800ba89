/*
 * Holds two cached Compose lambdas: a RowScope lambda that shows FabButtons, and a lambda that
 * draws the rounded Search icon with its content description, for the invoice profit search card.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composables singleton object for caching lambdas.
 */
object ComposableSingletonsSearchInvoiceProfitCardKt {
  internal val lambda595475920: @Composable RowScope.() -> Unit = {
    FabButtons()
  }

  internal val lambda1432422727: @Composable () -> Unit = {
    Icon(Icons.Rounded.Search, "جستجو")
  }
}
