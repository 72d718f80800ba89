/*
 * Holds one shared composable lambda that draws an edit icon with a Persian description. Its
 * RowScope receiver means it can only be invoked inside row content.
 */
package ir.pelrotro.wave.compose.component.invoice.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$InvoiceItemKt` {
  internal var preInvoiceIcon: @Composable RowScope.() -> Unit = {
      Icon(
        imageVector = Icons.Rounded.Edit,
        contentDescription = "پیش فاکتور",
      )
    }
}
