package ir.pelrotro.wave.compose.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Receiver for the Charge Glance homescreen widget.
 */
class ChargeWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * Links system widget broadcasts to the ChargeWidget Glance UI.
     */
    override val glanceAppWidget: GlanceAppWidget = ChargeWidget()
}
