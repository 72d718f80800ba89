/*
 * Declares two constants, Buy then Sale, with ordinals 0 and 1.
 */
package ir.pelrotro.wave.compose.component.core

enum class InvoiceSaleBuyTypeSelector {
    Buy,
    Sale,
}
