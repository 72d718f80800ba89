/*
 * Turns a key function of index and item into an index-only key lookup, fetching the item from
 * items at that index.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

class ReportListKey(
    private val key: (index: Int, item: CustomerDetailInvoice?) -> Any,
    private val items: List<CustomerDetailInvoice?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }
}
