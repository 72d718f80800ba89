/*
 * Builds list keys such as 3-10-7 from index, id and customerId; the index keeps keys distinct
 * even for a null row, which gives 3-null-null.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

internal object ReportListItemKey: Function2<Int, CustomerDetailInvoice?, Any> {
    override fun invoke(index: Int, it: CustomerDetailInvoice?): Any {
        return "$index-${it?.id}-${it?.customerId}"
    }
}
