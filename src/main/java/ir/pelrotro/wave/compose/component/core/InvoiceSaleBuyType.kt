/*
 * Two-value marker separating buy invoices from sale invoices.
 */
package ir.pelrotro.wave.compose.component.core

enum class InvoiceSaleBuyType {
    Buy,Sale
}
