package ir.pelrotro.wave.compose.navigation

/**
 * Route strings for the report screens; each constant must match the route registered for its
 * destination.
 */
object ReportRoutes {
    //Invoice
    const val invoiceReport = "invoiceReport"
    const val invoiceList = "invoiceList"
    //Warehouse
    const val warehouseValueReport = "warehouseValueReport"
    const val printBarcode = "printBarcode"

    /**
     * a1Report alone starts with a capital letter, and routes are matched case-sensitively.
     */
    const val a1Report = "A1Report"
    const val a2Report = "a2Report"
    const val a3Report = "a3Report"
    const val a4Report = "a4Report"
    const val a5Report = "a5Report"

    //Other
    const val otherReport = "otherReport"

}
