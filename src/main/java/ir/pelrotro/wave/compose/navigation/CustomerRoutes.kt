package ir.pelrotro.wave.compose.navigation

/**
 * Base route names; CustomerNavGraph.kt appends query arguments to them.
 */
object CustomerRoutes {
    const val AllCustomer = "AllCustomer"
    const val CustomerSelector = "CustomerSelector"
    const val CustomerDetail = "CustomerDetail"
    const val AddCustomer = "AddCustomer"
}
