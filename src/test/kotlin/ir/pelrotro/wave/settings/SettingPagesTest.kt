/*
 * Checks that values changed on the settings pages reach what reads them: the money unit in the
 * debtors report, the invoice total switch, the print margin in a shared printout, the
 * barcode-weight dialog, the backup reminder alarm and the developer SQL screen. Each test seeds
 * rows through Room, then opens MainComposeActivity on a route with open(), which tears down the
 * previous activity first. It drives the Compose tree by text through click(), waitFor() and
 * switchOf(). Stored values are read back with Setting(ctx), so each test asserts both the stored
 * value and its effect on another screen.
 */
package ir.pelrotro.wave.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.Other.alarm.AlarmManagerBroadcastReceiver
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.datastore.SettingVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * The settings pages (Home's drawer > settings, the "SettingScreen" route): a value set on a page is stored and read
 * back by what it governs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class SettingPagesTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The application context, used for Room, Setting, system services and string resources alike.
     */
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private var screen: ActivityController<MainComposeActivity>? = null

    @Before fun start() {
        Host.start()
        // The settings' shared state object lives once per process and keeps the first Application it met (see PinSettingTest).
        SettingVM::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Builds the activity with the route in the "Route" extra and takes it through setup()
     * (create, start, resume). It returns the live activity so a caller can inspect the intents it
     * starts.
     */
    private fun open(route: String): MainComposeActivity {
        // The earlier activity, if any, is paused, stopped and destroyed before the next one is
        // built. On the first call screen is null and nothing happens.
        screen?.pause()?.stop()?.destroy()
        screen = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)).setup()
        compose.waitForIdle()
        return screen!!.get()
    }

    /**
     * Collects every Text and EditableText value by walking the unmerged tree depth first, so
     * labels inside merged nodes and the contents of text fields are both found.
     */
    private fun texts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            n.config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.let { texts += it.text }
            n.children.forEach(::walk)
        }
        // Every root is walked, since dialogs and popups form roots of their own.
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return texts
    }

    /**
     * On timeout the collected screen texts are printed before the error is rethrown, showing what
     * was on screen instead.
     */
    private fun waitFor(vararg shown: String) = try {
        // Each poll first runs the main looper's pending tasks, then requires every wanted string
        // as a substring of some collected text. The wait gives up after 10 000 ms.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); texts().let { t -> shown.all { s -> t.any { it.contains(s) } } } }
    } catch (e: Throwable) { println("SCREEN: " + texts().joinToString(" | ")); throw e }

    private fun click(text: String) {
        waitFor(text)
        // onFirst takes the first match when the text appears more than once.
        val node = compose.onAllNodes(hasText(text)).onFirst()
        runCatching { node.performScrollTo() }                  // on a scrolling page, bring it into view first
        node.performClick()
        compose.waitForIdle()
    }

    /** The switch on the row titled [title] (a settings page's SettingSwitch). */
    private fun switchOf(title: String) = compose.onAllNodes(isToggleable() and hasAnySibling(hasText(title))).onFirst()

    /**
     * Opens a separate Room connection to the app's tb_app database and runs one statement with
     * bound arguments. The connection is closed even if execSQL throws.
     */
    private fun sql(statement: String, vararg args: Any?) {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try { db.openHelper.writableDatabase.execSQL(statement, args) } finally { db.close() }
    }

    /** General settings: the money unit chosen there is the unit of the debtors/creditors report's amounts. */
    @Test fun theMoneyUnitChosenInGeneralSettingsShowsInTheDebtorsReport() {
        // Seeds a customer whose opening cash is -1500, the row the report is later expected to
        // list.
        sql("INSERT INTO tb_customer (name, showName, frst_cash) VALUES (?, ?, ?)", "Ali", "Ali", "-1500")
        open("SettingScreen")
        click(ctx.getString(R.string.general_settings))
        click(ctx.getString(R.string.currency_unit))
        // Index 1 of the monetary_unit array is the choice Setting stores by position, hence
        // moneyUnit == 1 below.
        val toman = ctx.resources.getStringArray(R.array.monetary_unit)[1]
        click(toman)                                             // a single choice: taken at once
        assertEquals(1, Setting(ctx).moneyUnit)
        compose.onAllNodes(hasContentDescription("selected")).assertCountEquals(1)   // the theme in use is marked

        open("a5Report")
        // Opens the report's search before waiting. The header text waited for joins the amount
        // label with the chosen unit in parentheses.
        compose.onAllNodes(hasContentDescription("جستجو")).onFirst().performClick()
        waitFor("Ali", "${ctx.getString(R.string.amount)} ($toman)")
    }

    /**
     * Invoice design: the total sum switched off leaves the invoice's summary; print settings: the margin set there is
     * the margin of a printed list.
     */
    @Test fun invoiceAndPrintSettingsReachTheInvoiceAndThePrint() {
        // The addInvoice route below names customerId=1, the id this first inserted row is
        // expected to take.
        sql("INSERT INTO tb_customer (name, showName, tel1) VALUES (?, ?, ?)", "Parisa Amini", "Parisa", "09123334444")
        open("SettingScreen")
        click(ctx.getString(R.string.invoice_section))
        click(ctx.getString(R.string.invoice_design_and_settings))
        val totalSum = ctx.getString(R.string.total_sum)
        // Scrolling first brings the row into view. The click turns the switch off, stored as 0 at
        // index 9 of invoicePrefs.
        switchOf(totalSum).performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(0, Setting(ctx).invoicePrefs[9])

        open("addInvoice?sell=1&customerId=1")
        compose.onAllNodes(hasText("Close")).onFirst().performClick()   // the first-visit help
        // The left-balance line shows that the invoice summary has composed. Only after that is
        // the absence of the total-sum label meaningful.
        waitFor(ctx.getString(R.string.left_balance) + ":")
        assertFalse(texts().any { it.contains("$totalSum:") })

        open("SettingScreen")
        click(ctx.getString(R.string.invoice_section))
        click(ctx.getString(R.string.print_settings))
        // The slider carries no text to match, so it is found by its 0..60 progress range.
        val margin = SemanticsMatcher("the margin slider (0..60)") { n ->
            n.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == 0f..60f }
        // SetProgress is invoked with 37f directly, with no drag. The setting reads back as the
        // integer 37.
        compose.onNode(margin).performScrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(37f) }
        compose.waitForIdle()
        assertEquals(37, Setting(ctx).printMargin)

        val list = open("AllCustomer")                          // the customers list printed on a mobile printer
        waitFor("Parisa")
        // Export to pdf opens the print options. The Bluetooth printers choice then leads to the
        // print dialog.
        compose.onAllNodes(hasContentDescription("Export to pdf")).onFirst().performClick()
        compose.waitForIdle()
        click(ctx.getString(R.string.all_bluetooth_printers))
        // Besides the click action and description, the node must carry a semantics entry keyed
        // SentryTag whose value is the dialog's tag.
        compose.onNode(hasClickAction() and hasContentDescription("print") and SemanticsMatcher("print") { n ->
            n.config.any { it.key.name == "SentryTag" && it.value == "PrintCustomersDialog" } }).performClick()
        // Printing starts ShareReportActivity with the HTML in the factorHtml extra. The margin of
        // 37 set above must appear in it as a CSS margin of 37px.
        val shared = shadowOf(list).nextStartedActivity
        assertEquals(ShareReportActivity::class.java.name, shared.component?.className)
        assertTrue(shared.getStringExtra("factorHtml")!!.contains("margin: 37px"))
    }

    /** Invoice design: a letter saved in the barcode-weight dialog's code length leaves the dialog still opening. */
    @Test fun theBarcodeWeightDialogOpensAgainAfterALetterWasSaved() {
        open("SettingScreen")
        click(ctx.getString(R.string.invoice_section))
        click(ctx.getString(R.string.invoice_design_and_settings))
        click(ctx.getString(R.string.row_barcode_code))
        click(ctx.getString(R.string.barcode_code_weight))
        waitFor(ctx.getString(R.string.length_code))
        // A letter goes into the length field. After saving, the stored JSON holds numberCode as
        // the string "a".
        compose.onNode(hasSetTextAction() and hasText(ctx.getString(R.string.length_code))).performTextInput("a")
        click(ctx.getString(R.string.save))
        // The stored JSON is the assertion's message, shown if the check fails.
        assertTrue(Setting(ctx).settingBarcode, Setting(ctx).settingBarcode.contains("\"numberCode\":\"a\""))

        // Reopening the menu must reach the dialog again. The barcode-type label appearing shows
        // the stored letter did not stop it from opening.
        click(ctx.getString(R.string.row_barcode_code))
        waitFor(ctx.getString(R.string.barcode_type))
    }

    /** Backup settings: with the daily reminder switched off there, the reminder alarm posts no notification. */
    @Test fun theBackupReminderSwitchedOffPostsNoReminder() {
        sql("INSERT INTO tb_transaction (card_id, price, trans_type, date, time) VALUES (1, '1000', '-', ?, '10:00')",
            Extra.toStoredDate(Calendar.getInstance()))              // a document today: something to back up
        val notifications = shadowOf(ctx.getSystemService(NotificationManager::class.java))
        // The intent carries the extras the receiver reads for this alarm: which, hourOfDay 22 and
        // minute 0.
        val alarm = Intent(ctx, AlarmManagerBroadcastReceiver::class.java)
            .putExtra("which", 65432).putExtra("hourOfDay", 22).putExtra("minute", 0)
        AlarmManagerBroadcastReceiver().onReceive(ctx, alarm)      // on by default: reminded
        // The notification count after the first delivery is the baseline. The second delivery
        // must leave it unchanged.
        val before = notifications.allNotifications.size
        assertTrue(before > 0)

        open("SettingScreen")
        click(ctx.getString(R.string.backup_and_restore))
        switchOf("یادآور پشتیبان\u200Cگیری روزانه").performScrollTo().performClick()
        compose.waitForIdle()
        assertFalse(Setting(ctx).activeBackupAlarm)
        AlarmManagerBroadcastReceiver().onReceive(ctx, alarm)
        assertEquals(before, notifications.allNotifications.size)
    }

    /** The developer query screen, opened by its code in the settings header's hidden button, runs SQL on the app's data. */
    @Test fun theDeveloperCodeOpensTheQueryScreenWhichRunsSql() {
        sql("INSERT INTO tb_customer (name, showName) VALUES (?, ?)", "Dana", "Dana")
        open("SettingScreen")
        // the header's two unlabelled icon buttons: back (left) and the hidden developer button (right)
        val dev = compose.onAllNodes(hasClickAction() and hasContentDescription("")).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 300 }.maxBy { it.boundsInRoot.left }
        compose.onAllNodes(SemanticsMatcher("developer button") { it.id == dev.id }).onFirst().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The code prompt is a View MaterialDialog, so it is reached through Robolectric's latest
        // dialog and its input is set directly.
        val codeDialog = ShadowDialog.getLatestDialog() as MaterialDialog
        codeDialog.inputEditText!!.setText("131272")
        codeDialog.getActionButton(DialogAction.POSITIVE).performClick()
        // Idling the looper after the positive button lets the navigation to the query screen run
        // before the wait below.
        shadowOf(Looper.getMainLooper()).idle()

        waitFor("SQL")
        // The first text field on the query screen takes the statement, and the run button is then
        // clicked by its label.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("SELECT name FROM tb_customer")
        click("اجرا")
        // Exactly one customer was seeded, so one row is reported, along with its name column.
        waitFor("Rows found: 1", "name: Dana")
    }
}
