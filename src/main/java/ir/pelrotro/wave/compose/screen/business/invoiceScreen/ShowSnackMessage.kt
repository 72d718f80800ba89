/*
 * Shows the message in the view model's snackbar with a dismiss action, suspending while it is
 * shown.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

suspend fun AddInvoiceVM.showSnackMessage(message: String) {
    snackbarHostState.showSnackbar(message, withDismissAction = true)
}
