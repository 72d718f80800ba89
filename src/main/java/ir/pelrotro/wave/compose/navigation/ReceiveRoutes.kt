package ir.pelrotro.wave.compose.navigation

/**
 * InvoiceReceives maps to "SearchReceives", which differs from its name.
 */
object ReceiveRoutes {
    const val AddEditReceive= "AddEditReceive"
    const val SpendCheque= "SpendCheque"
    const val EditReceiveById= "EditReceiveById"
    const val SearchReceive= "SearchReceive"
    const val AllReceive= "AllReceive"
    const val InvoiceReceives= "SearchReceives"
}
