/*
 * Adapts a key function of index and item to an index-only function by looking up items[index] on
 * each call.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

class ReportItemKey(
    private val key: (Int, CustomerDetailInvoice) -> Any,
    private val items: List<CustomerDetailInvoice>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }
}
