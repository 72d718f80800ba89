/*
 * Wraps SearchInvoiceCard in a visibility check, handing the NavController through unchanged so
 * the card does its own navigation.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.Invoice.SearchInvoiceCard

/**
 * When isVisible is false nothing is emitted, so the card takes no space.
 */
@Composable
private fun SearchInvoiceCardIfVisible(isVisible: Boolean, navController: NavController) {
    if (isVisible) {
        // The card is composed fresh each time isVisible turns true again.
        SearchInvoiceCard(navController)
    }
}
