/*
 * Provides one shared composable lambda that draws the rounded Search icon with a Persian
 * accessibility label.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.SearchInvoice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SearchInvoiceCardKt` {
  /**
   * Held in an object, so every reference reuses this same lambda instance.
   */
  internal val searchIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Search,
      contentDescription = "جستجو"
    )
  }
}
