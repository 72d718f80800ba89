/*
 * Declares three constants with ordinals 0 for All, 1 for Buy, 2 for Sell.
 */
package ir.pelrotro.wave.compose.component.core

enum class InvoiceAndProductType {
    All,
    Buy,
    Sell
}
