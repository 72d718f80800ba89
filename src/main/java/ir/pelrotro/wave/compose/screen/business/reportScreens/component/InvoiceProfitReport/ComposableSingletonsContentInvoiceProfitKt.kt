/*
 * Holds two cached Compose lambdas for lazy list items: one draws the invoice profit table header
 * and the other draws its footer.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Composables singleton object for caching lambdas.
 */
object ComposableSingletonsContentInvoiceProfitKt {
  internal val lambda318450418: @Composable LazyItemScope.() -> Unit = {
    TableHeader()
  }

  internal val lambda1460909104: @Composable LazyItemScope.() -> Unit = {
    Footer()
  }
}
