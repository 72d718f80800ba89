/*
 * Checks the Glance balance widget end to end under Robolectric. The main activity is opened once
 * so its defaults exist, two cards and an expense are stored, and a widget id is bound to
 * ChargeWidgetReceiver. The chosen account id is then written into the widget's Preferences state,
 * as the configure screen would store it. Running RefreshAndOpenAppAction fills the name and
 * balance keys. The host view Robolectric keeps for the id is walked for its TextViews to confirm
 * what was drawn. The second test opens the configure activity against an empty card table.
 */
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
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.action.actionParametersOf
import ir.pelrotro.wave.compose.widget.RefreshAndOpenAppAction
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.widget.ChargeWidgetDataProvider.ChargeWidgetKeys
import ir.pelrotro.wave.compose.widget.ChargeWidgetReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import ir.pelrotro.wave.compose.widget.ChargeWidgetConfigActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowApplication

/** The balance widget placed on the home screen, set to one account: its refresh stores and draws that account's current balance. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ChargeWidgetTest {
    /**
     * An empty compose rule provides waitUntil and node queries without launching an activity; the
     * activities are built with Robolectric.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test fun configuredWidgetShowsTheChosenAccountsBalance() {
        ctx.applicationInfo.processName = ctx.packageName
        ShadowApplication.setProcessName(ctx.packageName)
        Host.start()
        val db = AppModule.provideAppDatabase(ctx)
        // the program has been opened once (its home screen sets up the default category and card)
        Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)).setup()
        // Waits for the category row with id 1, which the home screen sets up, before any card is
        // stored.
        compose.waitUntil(10_000) { db.query("SELECT count(*) FROM tb_cat WHERE category_id = 1", null).use { it.moveToFirst(); it.getInt(0) } == 1 }
        runBlocking {
            db.cardDao().insertCard(Card(id = 0, name = "Wallet", firstCharge = "1500"))
        }
        // insertCard returns the new row id; it becomes the account id in widget state and, as an
        // Int, the transaction's card_id.
        val bank = runBlocking { db.cardDao().insertCard(Card(id = 0, name = "Bank", card_number = "6037991234567890", firstCharge = "250000")) }
        runBlocking {
            // An expense of 40000 against the 250000 opening charge, dated today, so the expected
            // balance is 250000 - 40000 = 210000.
            db.personalTransactionDao().insertTrans(PersonalTransaction(card_id = bank.toInt(), price = "40000", trans_type = "-", date = Extra.Today()[1]))
        }
        // the launcher binds a new widget of the provider and starts its configure activity
        val widgets = shadowOf(AppWidgetManager.getInstance(ctx))
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(ctx, ChargeWidgetReceiver::class.java) }
        widgets.addInstalledProvider(provider)
        // Any unbound id works; getGlanceIdBy maps it to the GlanceId that the state calls use.
        val id = 41
        widgets.bindAppWidgetId(id, provider.provider)
        val glanceId = runBlocking { GlanceAppWidgetManager(ctx).getGlanceIdBy(id) }
        // the config activity's choice, as its saveWidgetConfig stores it
        runBlocking {
            updateAppWidgetState(ctx, PreferencesGlanceStateDefinition, glanceId) {
                // Only the account id is set; the name and balance keys are left for the refresh
                // to fill.
                it.toMutablePreferences().apply { this[ChargeWidgetKeys.ACCOUNT_ID] = bank }
            }
        }
        // the widget's refresh button
        runBlocking { RefreshAndOpenAppAction().onAction(ctx, glanceId, actionParametersOf()) }
        // The refresh is invoked directly with no parameters, not through a click; state() rereads
        // the stored preferences on each call.
        fun state() = runBlocking { getAppWidgetState(ctx, PreferencesGlanceStateDefinition, glanceId) }
        assertEquals("Bank", state()[ChargeWidgetKeys.WALLET_NAME])
        // The expected value goes through Extra.seRaghmBandi, because the stored balance is
        // compared in that form.
        assertEquals(Extra.seRaghmBandi("210000"), state()[ChargeWidgetKeys.OVERALL_BALANCE])
        // ... and the widget drawn on the home screen shows them
        fun drawn(): List<String> { shadowOf(Looper.getMainLooper()).idle(); return texts(widgets.getViewFor(id)) }
        // The name is matched by prefix because the drawn title adds a parenthesised part after
        // the account name.
        compose.waitUntil(20_000) { drawn().let { t -> t.any { it.startsWith("Bank (") } && Extra.seRaghmBandi("210000") in t } }

        // An income of 5000 raises the balance to 210000 + 5000 = 215000 once the refresh below
        // runs; both the stored state and the drawn view are checked.
        runBlocking { db.personalTransactionDao().insertTrans(PersonalTransaction(card_id = bank.toInt(), price = "5000", trans_type = "+", date = Extra.Today()[1])) }
        runBlocking { RefreshAndOpenAppAction().onAction(ctx, glanceId, actionParametersOf()) }
        assertEquals(Extra.seRaghmBandi("215000"), state()[ChargeWidgetKeys.OVERALL_BALANCE])
        compose.waitUntil(20_000) { Extra.seRaghmBandi("215000") in drawn() }
    }

    // with no cards stored, the widget's configure screen still offers the all-accounts choice
    @Test fun configWithNoCardsOffersAllAccounts() {
        // The card table must be empty for this case to test the no-cards path.
        assertEquals(0, AppModule.provideAppDatabase(ctx).query("SELECT count(*) FROM tb_creditcard", null).use { it.moveToFirst(); it.getInt(0) })
        // the launcher starts the configure activity for a new widget
        val config = Robolectric.buildActivity(ChargeWidgetConfigActivity::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(ctx, ChargeWidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42)).setup()
        // Requiring a click action keeps a plain label with the same text from satisfying the
        // wait.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("همه حساب ها") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // The activity is taken through the rest of its lifecycle so it does not outlive the test.
        config.pause().stop().destroy()
    }

    /**
     * Recursive: a TextView gives its text, a ViewGroup gives its children's texts in order, and
     * any other view or null gives nothing.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
