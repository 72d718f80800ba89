/*
 * Registers the budget widget with the system by handing Glance a BudgetWidget instance to render.
 */
package ir.pelrotro.wave.compose.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class BudgetWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BudgetWidget()
}
