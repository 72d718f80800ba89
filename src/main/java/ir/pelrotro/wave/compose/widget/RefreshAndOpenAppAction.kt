/*
 * Handles a tap on a charge widget by refreshing the data for that widget instance and then
 * redrawing it.
 */
package ir.pelrotro.wave.compose.widget

import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

class RefreshAndOpenAppAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val provider = ChargeWidgetDataProvider()
        // This runs before the update call below, which redraws the same glanceId.
        provider.updateWidgetData(context, glanceId)
        val widget = ChargeWidget()
        widget.update(context, glanceId)
    }

}
