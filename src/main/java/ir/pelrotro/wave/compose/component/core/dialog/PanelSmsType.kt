/*
 * Lists the two SMS panel kinds that code can select between.
 */
package ir.pelrotro.wave.compose.component.core.dialog

enum class PanelSmsType {
    ADS_SMS_PANEL,
    TEXT_SMS_PANEL
}
