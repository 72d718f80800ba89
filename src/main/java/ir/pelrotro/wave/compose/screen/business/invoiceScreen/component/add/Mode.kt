package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

/**
 * What is shared or printed for an invoice: the invoice itself, its warehouse remittance (titles
 * and amounts only, no prices) or a postal label.
 */
enum class Mode {
    /**
     * Declaration order fixes each constant's ordinal and the order returned by values().
     */
    Invoice, Remittance, PostLabel
}
