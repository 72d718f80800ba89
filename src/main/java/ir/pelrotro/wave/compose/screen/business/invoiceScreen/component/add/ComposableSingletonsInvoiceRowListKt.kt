package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * Composable singletons for InvoiceRowList composable functions
 */
internal object ComposableSingletonsInvoiceRowListKt {
    /* A composable lambda expression used as the content of the "Edit" text button. */
    val editButtonText: @Composable RowScope.() -> Unit = @Composable {
        // Takes a RowScope receiver so it fits a text button's content slot.
        Text(
            text = stringResource(R.string.edit)
        )
    }

    /* A composable lambda expression used as the content of the "Delete" text button. */
    val deleteButtonText: @Composable RowScope.() -> Unit = @Composable {
        // The label follows the current locale through its string resource.
        Text(
            text = stringResource(R.string.delete)
        )
    }
}
