/*
 * Builds a home-screen Glance widget for one budget. It gets the repository through a Hilt entry
 * point and loads the budget list once. Inside the composition it reads the saved budget id and
 * background alpha from the widget's preferences state. It then picks a budget, resolves its
 * title, icon, spent total and clamped progress, and passes them to BudgetWidgetUI.
 */
package ir.pelrotro.wave.compose.widget

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition

import dagger.hilt.android.EntryPointAccessors

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository

import kotlinx.coroutines.flow.first

/**
 * A lightweight widget that shows the amount spent from a selected budget.
 *
 * This widget reads budget data from the database via [BudgetRepository] and
 * uses Glance to build the UI. Rendering is delegated to a composable
 * defined in this file.
 */
class BudgetWidget : GlanceAppWidget() {
    /**
     * Preferences-backed state, so the keys in BudgetWidgetKeys can be read per widget instance
     * with currentState.
     */
    override val stateDefinition: GlanceStateDefinition<*> =
        PreferencesGlanceStateDefinition

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        // Gets the repository from the application component through WidgetEntryPoint rather than
        // by injection.
        val entryPoint =
            EntryPointAccessors.fromApplication(
                context.applicationContext,
                WidgetEntryPoint::class.java,
            )
        val repo = entryPoint.budgetRepository()

        // Only the first emission is taken, so the list is a snapshot for this provideGlance call.
        val budgets = repo.getAllBudget().first()

        provideContent {
            val context = LocalContext.current
            val prefs = currentState<Preferences>()

            // Parse widget keys into primitive defaults.
            val budgetIdLong: Long = prefs[BudgetWidgetKeys.BUDGET_ID] ?: -1L
            val bgAlpha: Float = prefs[BudgetWidgetKeys.BACKGROUND_TRANSPARENCY] ?: 1f

            // Pick the first budget matching the saved id (or the first item).
            val selected =
                budgets.firstOrNull { it.budget.id == budgetIdLong }
                    ?: budgets.firstOrNull()

            // Uses -1L when nothing is selected, matching the default for a missing saved id.
            val selectedId = selected?.budget?.id ?: -1L

            // Compute display values based on whether a budget exists.
            val title: String
            val amountSpent: Long
            val amountBudget: Long
            val progress: Float
            var iconResId: Int? = null

            if (selected == null) {
                title = context.getString(R.string.not_selected)
                amountSpent = 0L
                amountBudget = 0L
                progress = 0f
            } else {
                val cat = selected.category
                title = cat?.name ?: selected.budget.desc ?: context.getString(R.string.widget_budget_fallback_name)

                // getIdentifier returns 0 when no drawable has that name, so a 0 is dropped and
                // the UI gets null.
                iconResId =
                    cat?.iconName
                        ?.let { name ->
                            context.resources.getIdentifier(
                                name,
                                "drawable",
                                context.packageName,
                            )
                        }
                        ?.takeIf { it != 0 }

                // The two results bound the period that sumBudget totals.
                val from = selected.getFromToDate(true)
                val to = selected.getFromToDate(false)

                val summary = repo.sumBudget(selected.budget.id!!, from, to)
                amountSpent = summary.pay
                // An amount string that is not a number becomes 0, which the check below turns
                // into zero progress.
                amountBudget = selected.budget.amount.toLongOrNull() ?: 0L
                // Progress is capped at 1 when the budget is overspent: 1500 spent of 1000 gives
                // 1.5, shown as 1f, while 250 of 1000 gives 0.25.
                progress =
                    if (amountBudget <= 0L) {
                        0f
                    } else {
                        (amountSpent.toFloat() / amountBudget.toFloat()).coerceAtMost(1f)
                    }
            }

            // The fifth argument tells the UI whether more than one budget exists.
            BudgetWidgetUI(
                title,
                amountSpent,
                amountBudget,
                progress,
                budgets.size > 1,
                bgAlpha,
                iconResId,
                selectedId,
            )
        }
    }
}
