/*
 * Gathers the settings screens' navigation route strings as compile-time constants, each with a
 * distinct value.
 */
package ir.pelrotro.wave.compose.navigation

object SettingRoutes {
    /**
     * Unlike the other routes, this value differs from its constant's name.
     */
    const val AllSettings = "SettingScreen"
    const val GeneralSettings = "GeneralSettings"
    const val PrintSettings = "PrintSettings"
    const val InvoiceSettings = "InvoiceSettings"
    const val DevQuery = "DevQuery"
    const val BackupSettings = "BackupSettings"
    const val ProductUnitsSettings = "ProductUnitsSettings"

}
