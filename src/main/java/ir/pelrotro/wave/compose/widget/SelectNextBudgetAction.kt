/*
 * Steps the budget widget to the next budget on each tap. It loads the budgets through a Hilt
 * entry point, rewrites the stored budget id in the widget state, and then redraws the widget.
 */
package ir.pelrotro.wave.compose.widget

import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.flow.first

class SelectNextBudgetAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val appContext = context.applicationContext
        val entryPoint =
            EntryPointAccessors.fromApplication(appContext, WidgetEntryPoint::class.java)
        val budgetRepository = entryPoint.budgetRepository()
        // first() reads a single snapshot of the flow.
        val budgetsWithSections = budgetRepository.getAllBudget().first()

        // With no budgets nothing changes, and this also keeps the modulo below from dividing by
        // zero.
        if (budgetsWithSections.isEmpty()) return

        // Advance the stored budget id to the next budget, wrapping around at the end
        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
            val currentId = prefs[BudgetWidgetKeys.BUDGET_ID] ?: -1L
            // A missing or unknown id gives index -1, so the first budget is picked. With 3
            // budgets, index 2 wraps to (2+1)%3 = 0.
            val currentIndex = budgetsWithSections.indexOfFirst { it.budget.id == currentId }
            val nextIndex = (currentIndex + 1) % budgetsWithSections.size
            val nextId = budgetsWithSections.getOrNull(nextIndex)?.budget?.id ?: -1L

            prefs.toMutablePreferences().apply {
                this[BudgetWidgetKeys.BUDGET_ID] = nextId
            }
        }

        BudgetWidget().update(context, glanceId)
    }

}
