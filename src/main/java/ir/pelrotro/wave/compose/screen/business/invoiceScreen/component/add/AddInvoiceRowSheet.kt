package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.delay

/**
 * Scrolls to the top, waits briefly, then re-focuses the prd field.
 * Any exception along the way is ignored.
 */
private suspend fun scrollAndFocusPrdField(
    scrollState: ScrollState,
    sheetVM: AddInvoiceRowSheetVM,
) {
    // Any failure, including a focus request the field cannot take, is swallowed here.
    try {
        scrollState.scrollTo(0)
        // The pause gives the scroll and layout time to settle before focus moves back to the prd
        // field.
        delay(500)
        sheetVM.prdFocus.requestFocus()
    } catch (e: Exception) {
    }
}
