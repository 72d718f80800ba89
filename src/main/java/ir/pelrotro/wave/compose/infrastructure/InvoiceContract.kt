/*
 * Lists the supported printer kinds, each with a fixed integer code from NORMAL at 0.
 */
package ir.pelrotro.wave.compose.infrastructure

class InvoiceContract {
    enum class PrintType(val value: Int) {
        NORMAL(0),
        RONGTA(1),
        BIXOLON(2),
        GPRINTER(3),
        UROVO(4),
        WOOSIM(5)
    }
}
