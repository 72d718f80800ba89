package ir.pelrotro.wave.compose.navigation

/**
 * Base route names; InvoiceNavGraph.kt adds query arguments to them.
 */
object InvoiceRoutes {
    const val invoiceList = "invoiceList"
    const val addInvoice = "addInvoice"
    const val editInvoice = "editInvoice"
}
