package ir.pelrotro.wave.entry

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.widget.BudgetWidget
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

/** The budget widget set to one stored budget draws that budget; its "next" button moves the selection (and the drawing) to the next stored budget, the last one wrapping to the first. */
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
        // The home screen's first-run setup creates category 1; the test's own rows go in only
        // after that setup has run.
        compose.waitUntil(10_000) { db.query("SELECT count(*) FROM tb_cat WHERE category_id = 1", null).use { it.moveToFirst(); it.getInt(0) } == 1 }
        val (rent, food) = runBlocking {
            db.catDao().insertCategory(Category(id = 501, name = "Rent"))
            db.catDao().insertCategory(Category(id = 502, name = "Food"))
            // insertBudget returns the new rows' ids. They are kept as rent and food to compare
            // with the BUDGET_ID the widget stores.
            db.budgetDao().insertBudget(Budget(id = null, cat_id = 501, amount = "900000", desc = null, from_date = null, to_date = null)) to
                db.budgetDao().insertBudget(Budget(id = null, cat_id = 502, amount = "300000", desc = null, from_date = null, to_date = null))
        }
        // this month's spending on rent (the budgets are monthly)
        runBlocking {
            val card = db.cardDao().insertCard(Card(id = 0, name = "Wallet", firstCharge = "0"))
            // Rent's expected figures: 150000 spent, and 900000 − 150000 = 750000 left. Both are
            // checked in the format Extra.seRaghmBandi gives amounts.
            db.personalTransactionDao().insertTrans(PersonalTransaction(card_id = card.toInt(), cat_id = 501, price = "150000", trans_type = "-", date = Extra.Today()[1]))
        }
        // the launcher binds a new widget of the provider; the config activity stores the chosen budget
        val widgets = shadowOf(AppWidgetManager.getInstance(ctx))
        // The receiver is registered as an installed provider, and then the widget id is bound to
        // it, as a launcher would do.
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(ctx, BudgetWidgetReceiver::class.java) }
        widgets.addInstalledProvider(provider)
        val id = 42
        widgets.bindAppWidgetId(id, provider.provider)
        // The widget's stored state is keyed by this Glance id, not by the platform widget id.
        val glanceId = runBlocking { GlanceAppWidgetManager(ctx).getGlanceIdBy(id) }
        runBlocking {
            updateAppWidgetState(ctx, PreferencesGlanceStateDefinition, glanceId) {
                it.toMutablePreferences().apply { this[BudgetWidgetKeys.BUDGET_ID] = rent; this[BudgetWidgetKeys.BACKGROUND_TRANSPARENCY] = 0.5f }
            }
        }
        // the config activity then has the widget drawn: the chosen budget's name, what was spent and what is left
        // (not through an update broadcast: Robolectric hands it to every widget receiver, the component notwithstanding)
        runBlocking { BudgetWidget().update(ctx, glanceId) }
        // Idling the main looper applies any pending widget views before their texts are read from
        // the view bound to id.
        fun drawn(): List<String> { shadowOf(Looper.getMainLooper()).idle(); return texts(widgets.getViewFor(id)) }
        compose.waitUntil(20_000) { drawn().containsAll(listOf("Rent", Extra.seRaghmBandi("150000"), Extra.seRaghmBandi("750000"))) }
        // the widget's "next budget" button
        runBlocking { SelectNextBudgetAction().onAction(ctx, glanceId, actionParametersOf()) }
        // This reads the selection as the action stored it, separately from what is drawn.
        fun stored() = runBlocking { getAppWidgetState(ctx, PreferencesGlanceStateDefinition, glanceId) }[BudgetWidgetKeys.BUDGET_ID]
        assertEquals(food, stored())
        // Food has no spending this month, so all of its 300000 is left.
        compose.waitUntil(20_000) { drawn().containsAll(listOf("Food", Extra.seRaghmBandi("300000"))) }
        // the last budget wraps round to the first
        runBlocking { SelectNextBudgetAction().onAction(ctx, glanceId, actionParametersOf()) }
        // With two budgets stored, "next" from Food wraps back to Rent.
        assertEquals(rent, stored())
    }

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
