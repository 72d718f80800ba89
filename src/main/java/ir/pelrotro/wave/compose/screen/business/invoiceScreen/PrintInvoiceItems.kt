/*
 * Prints each stored invoice item to standard output, and nothing when the lookup returns null.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

suspend fun AddInvoiceVM.printInvoiceItems(id: Int) {
    invoiceRepository.getInvoiceItems(id)?.forEach { println(it) }
}
