/*
 * Groups the transport, tax and dscnt amounts as three non-null strings.
 */
package ir.pelrotro.wave.compose.model.business

data class InvoiceCosts(
    val transport:String,
    val tax:String,
    val dscnt:String,

    )
