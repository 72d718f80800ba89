package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

class ReportListContentType(
    private val items: List<CustomerDetailInvoice?>
) : (Int) -> Any? {
    // Every row shares the same (null) content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an index outside the list, even
        // though the result is discarded.
        items[index]
        return null
    }
}
