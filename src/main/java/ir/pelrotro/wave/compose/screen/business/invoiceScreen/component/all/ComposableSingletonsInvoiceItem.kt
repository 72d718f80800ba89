/*
 * Holds one edit icon lambda for an invoice item. Its RowScope receiver means it must be placed in
 * a Row-scoped slot, and the single instance is reused across recompositions.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier

object `ComposableSingletons$InvoiceItemKt` {
    internal val `lambda$_25040066`: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Rounded.Edit, 
            "پیش فاکتور", 
            SentryModifier.sentryTag(Modifier, "<anonymous>"),)
    }
}
