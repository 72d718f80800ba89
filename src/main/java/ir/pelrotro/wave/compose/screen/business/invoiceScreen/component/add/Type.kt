/*
 * Declares four plain constants with no fields or behavior.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

enum class Type {
    Text, Image, PrintPdf, BluetoothPrinter
}
