package ir.pelrotro.wave.entry

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.widget.BudgetWidgetKeys
import ir.pelrotro.wave.compose.widget.BudgetWidgetReceiver
import ir.pelrotro.wave.compose.widget.SelectNextBudgetAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The budget widget set to one stored budget: its "next" button moves the selection to the next stored budget, the last one wrapping to the first. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class BudgetWidgetTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test fun nextButtonMovesToTheNextStoredBudget() {
        Host.start()
        val db = AppModule.provideAppDatabase(ctx)
        Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)).setup()
        compose.waitUntil(10_000) { db.query("SELECT count(*) FROM tb_cat WHERE category_id = 1", null).use { it.moveToFirst(); it.getInt(0) } == 1 }
        val (rent, food) = runBlocking {
            db.catDao().insertCategory(Category(id = 501, name = "Rent"))
            db.catDao().insertCategory(Category(id = 502, name = "Food"))
            db.budgetDao().insertBudget(Budget(id = null, cat_id = 501, amount = "900000", desc = null, from_date = null, to_date = null)) to
                db.budgetDao().insertBudget(Budget(id = null, cat_id = 502, amount = "300000", desc = null, from_date = null, to_date = null))
        }
        // the launcher binds a new widget of the provider; the config activity stores the chosen budget
        val widgets = shadowOf(AppWidgetManager.getInstance(ctx))
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(ctx, BudgetWidgetReceiver::class.java) }
        widgets.addInstalledProvider(provider)
        val id = 42
        widgets.bindAppWidgetId(id, provider.provider)
        val glanceId = runBlocking { GlanceAppWidgetManager(ctx).getGlanceIdBy(id) }
        runBlocking {
            updateAppWidgetState(ctx, PreferencesGlanceStateDefinition, glanceId) {
                it.toMutablePreferences().apply { this[BudgetWidgetKeys.BUDGET_ID] = rent; this[BudgetWidgetKeys.BACKGROUND_TRANSPARENCY] = 0.5f }
            }
        }
        // (its drawn RemoteViews cannot be read here yet: the build leaves out the library's layout-v31/-v33 resources)
        // the widget's "next budget" button
        runBlocking { SelectNextBudgetAction().onAction(ctx, glanceId, actionParametersOf()) }
        fun stored() = runBlocking { getAppWidgetState(ctx, PreferencesGlanceStateDefinition, glanceId) }[BudgetWidgetKeys.BUDGET_ID]
        assertEquals(food, stored())
        // the last budget wraps round to the first
        runBlocking { SelectNextBudgetAction().onAction(ctx, glanceId, actionParametersOf()) }
        assertEquals(rent, stored())
    }
}
