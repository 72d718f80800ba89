package ir.pelrotro.wave.compose.screen.business.invoiceScreen

suspend fun AddInvoiceVM.addInvoiceItems(id: Int) {
    // A null result leaves the list unchanged; first() throws on an empty list.
    invoiceRepository.getInvoiceItems(id)?.let { products ->
        // Keep the current first row, then append the stored items
        _invoiceItems.value = mutableListOf(_invoiceItems.value.first()).apply {
            addAll(products)
        }
    }
}
