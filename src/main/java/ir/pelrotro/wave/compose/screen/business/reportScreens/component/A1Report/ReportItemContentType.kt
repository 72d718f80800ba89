package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

class ReportItemContentType(
    private val items: List<CustomerDetailInvoice>
): (Int) -> Any? {

    // All rows share the same (null) content type
    override fun invoke(index: Int): Any? {
        // The lookup is kept so an out-of-range index fails here just as in the key and content
        // lambdas.
        items[index]
        return null
    }
}
