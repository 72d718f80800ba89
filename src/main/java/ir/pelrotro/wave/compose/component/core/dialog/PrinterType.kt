/*
 * Lists six printer targets that dialog code can select by constant.
 */
package ir.pelrotro.wave.compose.component.core.dialog

enum class PrinterType {
    CHINI,
    BIXOLON,
    PDF,
    WIFI_MOBILE_PRINTERS,
    UROVO,
    All_MOBILE_PRINTERS

}
