package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.Invoice.SearchInvoiceCard

/**
 * When isVisible is false nothing is emitted, so the card takes no space.
 */
@Composable
private fun SearchInvoiceLambda1(isVisible: Boolean) {
    if (isVisible) {
        SearchInvoiceCard()
    }
}
