/*
 * Pairs an invoice with a customer and visitor, either possibly null.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.compose.model.common.Customer

data class InvoiceWithCustomer(
    val invoice: Invoice,
    val customer: Customer?,
    val visitor: Customer?
)
