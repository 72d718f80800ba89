package ir.pelrotro.wave.common

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import android.Manifest
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.regex.Parser
import ir.pelrotro.wave.stubs.server.ApiStandIn
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Bank SMS: a bank's message is read by the parser, stored and listed on the SMS screen, and its sheet (the route its
 * notification opens) turns it into a payment.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class BankSmsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    private fun stored(db: RoomDatabase): List<List<String?>> =
        db.openHelper.readableDatabase.query("SELECT price, trans_type, date, time, bank_name FROM tb_banksms").use { c ->
            val out = mutableListOf<List<String?>>()
            while (c.moveToNext()) out += (0 until 5).map { c.getString(it) }
            out
        }

    private fun query(sql: String) = Host.rows(sql)

    /** The receive page's save button: the largest clickable node of the bottom bar (a FAB without a label). */
    private fun clickSave() {
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val bottom = nodes.maxOf { it.boundsInRoot.bottom }
        val fab = nodes.filter { it.boundsInRoot.bottom > bottom - 40 }.maxBy { it.size.width * it.size.height }
        compose.onAllNodes(SemanticsMatcher("node ${fab.id}") { it.id == fab.id }).onFirst().performClick()
        compose.waitForIdle()
    }

    @Test fun aBankSmsIsParsedListedAndSavedAsAPayment() {
        Host.start()
        ApiStandIn.addBankRegex("پاسارگاد", "price", "(?:مبلغ|برداشت)\\s*[:：]?\\s*([0-9][0-9,]*)") // the server knows the bank
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try {
            val smsRepository = BankSmsRepository(ctx, db.bankSmsDbDAO())
            runBlocking { smsRepository.insertNewBankNumber(BankSmsNumber(number = "3000123", name = "پاسارگاد")) }
            val parser = Parser(CardRepository(ctx, db.cardDao(), null, null, null, null, null, null), smsRepository, ctx)
            // sent from +98 3000123: the country prefix is dropped to find the bank
            parser.addSms2DB("+983000123", "بانک پاسارگاد\nبرداشت: 1,250,000\nکارت 5022\n1405/09/20 14:35\nمانده: 3,400,000",
                1_765_000_000L, false, Setting(ctx))
            // a one-time code from the same bank is not a transaction
            parser.addSms2DB("+983000123", "رمز پویا: 123456 مبلغ 90,000", 1_765_000_100L, false, Setting(ctx))
            compose.waitUntil(10_000) { stored(db).isNotEmpty() }
            Thread.sleep(500)
            // the month of the stored date is zero-based (Calendar.MONTH), as the app's other dates: 1405/9/20 = 2026-12-11
            assertEquals(listOf(listOf("1250000", "-", "2026-11-11", "14:35", "پاسارگاد")), stored(db))
        } finally { db.close() }

        Setting(ctx).activeSmsReceive = true                      // receiving on, notifications off: the screen warns
        shadowOf(ctx.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        var screen = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "BankSmsScreen")).setup() // MainComposeActivity.bankSmsScreen
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("1,250,000", substring = true)).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasText(ctx.getString(R.string.notification_permission_warning))).fetchSemanticsNodes().isNotEmpty()
        }
        screen.pause().stop().destroy()

        val smsId = query("SELECT id FROM tb_banksms").single()[0]
        screen = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "AddBankSmsSheetAsScreen/$smsId")).setup() // its notification
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Add receive payment")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Add receive payment")).onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("1,250,000")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Cash")).onFirst().performClick()  // the sheet offers it as a cleared cheque
        clickSave()
        // saved as a payment, and the SMS leaves the list of unregistered messages (a soft delete)
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); query("SELECT id FROM tb_banksms WHERE ifnull(msg_delete_at, 0) = 0").isEmpty() }
        assertEquals(listOf(listOf("1250000", "0", "2026-11-11")), query("SELECT rcv_price, rcv_is_recive, rcv_added_date FROM tb_revice"))
    }

    /** The list's group save: the selected SMS opens the receive page with its card, and saving stores it. */
    @Test fun theSelectedSmsAreSavedAsAGroup() {
        Host.start()
        storeWithdrawalSms { db -> db.cardDao().insertCard(ir.pelrotro.wave.compose.model.common.Card(id = 50, name = "Pasargad #2", bankName = "پاسارگاد", firstCharge = "0")) }
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "BankSmsScreen")).setup()
        until { compose.onAllNodes(hasText("1,250,000", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        click(ctx.getString(R.string.select_all))
        click(ctx.getString(R.string.save_group))
        until { compose.onAllNodes(hasText("1,250,000")).fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(hasText("Cash")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Cash")).onFirst().performClick()
        clickSave()
        until { query("SELECT rcv_price FROM tb_revice").isNotEmpty() }
        assertEquals(listOf(listOf("1250000", "50")), query("SELECT rcv_price, rcv_card_id FROM tb_revice"))
    }

    /** The sheet's "pay a previous cheque": its first type lists the pending cheques paid out (isRecive 0). */
    @Test fun theSheetListsThePaidOutChequesToSettle() {
        Host.start()
        storeWithdrawalSms()
        query("INSERT INTO tb_revice (rcv_type, rcv_status, rcv_is_recive, rcv_check_number, rcv_added_date, rcv_rec_check_date, rcv_price) " +
            "VALUES (2, 0, 0, 'P-31', '2026-11-01', '2026-11-11', '1250000')")
        Robolectric.buildActivity(MainComposeActivity::class.java, Intent(ctx, MainComposeActivity::class.java)
            .putExtra("Route", "AddBankSmsSheetAsScreen/${query("SELECT id FROM tb_banksms").single()[0]}")).setup()
        click(ctx.getString(R.string.pay_previous_check))
        click(ctx.getString(R.string.many_receives_detected))
        until { compose.onAllNodes(hasText("P-31", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** "Check old messages" read twice over the same dates: the inbox's bank SMS is stored once, not again as a duplicate. */
    @Test fun readingTheSameDatesTwiceStoresTheInboxSmsOnce() {
        Host.start()
        ApiStandIn.addBankRegex("پاسارگاد", "price", "(?:مبلغ|برداشت)\\s*[:：]?\\s*([0-9][0-9,]*)")
        query("INSERT INTO tb_bank_sms_number (bn_number, bn_name) VALUES ('3000123', 'پاسارگاد')")
        val inbox = Robolectric.setupContentProvider(DeviceSmsInbox::class.java, "sms")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS, Manifest.permission.POST_NOTIFICATIONS)
        val a = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "BankSmsScreen")).setup().get()
        val read = hasContentDescription("خواندن")                 // the sheet's read button
        val checkOld = hasText(a.getString(R.string.check_old_messages))
        repeat(2) {                                              // the sheet's dates are today's, which hold the SMS
            until { compose.onAllNodes(read or checkOld, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            if (compose.onAllNodes(read, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
                compose.onAllNodes(checkOld, useUnmergedTree = true).onFirst().performClick()
            until { compose.onAllNodes(read, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(read, useUnmergedTree = true).onFirst().performClick(); frame()
            until { inbox.served.size == it + 1 && inbox.served[it].isClosed && query("SELECT id FROM tb_banksms").isNotEmpty() }
        }
        Thread.sleep(1000); frame()                              // the parser's work on the second read is over
        assertEquals(listOf(listOf("1250000", "${inbox.received / 1000}")), query("SELECT price, msg_timestamp FROM tb_banksms"))
    }

    /** A Pasargad withdrawal SMS of 1,250,000, parsed and stored by the app's Parser (after [before] has run on the database). */
    private fun storeWithdrawalSms(before: suspend (RoomDatabase) -> Unit = {}) {
        ApiStandIn.addBankRegex("پاسارگاد", "price", "(?:مبلغ|برداشت)\\s*[:：]?\\s*([0-9][0-9,]*)")
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try {
            val smsRepository = BankSmsRepository(ctx, db.bankSmsDbDAO())
            runBlocking { smsRepository.insertNewBankNumber(BankSmsNumber(number = "3000123", name = "پاسارگاد")); before(db) }
            Parser(CardRepository(ctx, db.cardDao(), null, null, null, null, null, null), smsRepository, ctx).addSms2DB("+983000123",
                "بانک پاسارگاد\nبرداشت: 1,250,000\nکارت 5022\n1405/09/20 14:35\nمانده: 3,400,000", 1_765_000_000L, false, Setting(ctx))
            compose.waitUntil(10_000) { stored(db).isNotEmpty() }
        } finally { db.close() }
    }

    /** A frame: the main looper is paused, so its queued work runs here. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idle()

    private fun until(condition: () -> Boolean) = try { compose.waitUntil(10_000) { frame(); condition() } } catch (e: Throwable) {
        println("SCREEN: " + compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { n -> n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { it.text } }
            + compose.onAllNodes(SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.EditableText), useUnmergedTree = true).fetchSemanticsNodes().map { "field:" + it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.EditableText) { null } })
        throw e
    }

    private fun click(text: String) {
        until { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text)).onFirst().performClick()
        frame()
    }

    /**
     * The SMS settings dialog (the bank SMS screen's settings button): a bank's number added there is sent to the server
     * and stored; the bank switched off there is not parsed; the number deleted there is gone.
     */
    // on screens narrower than 600dp Robolectric's window layout never lets a Compose dialog holding a text field get idle
    @Config(qualifiers = "w600dp-h1000dp")
    @Test fun theSmsSettingsDialogAddsANumberSwitchesTheBankAndDeletesTheNumber() {
        Host.start()
        val bank = ctx.getString(R.string.pasargard)          // the server's spelling of the bank; shown as R.string.pasargad
        ApiStandIn.addBankRegex(bank, "price", "(?:مبلغ|برداشت)\\s*[:：]?\\s*([0-9][0-9,]*)")
        ApiStandIn.addBankSmsNumber(bank, "3000123")           // the app stores the bank list it is given
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS, Manifest.permission.POST_NOTIFICATIONS)
        val a = Robolectric.buildActivity(MainComposeActivity::class.java,  // its strings: the app's locale
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "BankSmsScreen")).setup().get()
        until { compose.onAllNodes(hasText(a.getString(R.string.settings))).fetchSemanticsNodes().isNotEmpty() }
        click(a.getString(R.string.settings))
        // the bank field (read-only) opens its menu
        until { compose.onAllNodes(hasText(a.getString(R.string.not_selected))).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(a.getString(R.string.not_selected))).onFirst()
            .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick); frame()
        click(a.getString(R.string.pasargad))                  // the menu's item

        click(a.getString(R.string.add_new_number_for_bank))
        until { compose.onAllNodes(hasSetTextAction() and hasText(a.getString(R.string.sms_number_bank))).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction() and hasText(a.getString(R.string.sms_number_bank))).onFirst().performTextInput("3000777"); frame()
        compose.onAllNodes(hasSetTextAction() and hasText(a.getString(R.string.sample_received_sms))).onFirst().performTextInput("برداشت: 1,000"); frame()
        click("ارسال")                                          // the server took it: the add dialog closes
        until { compose.onAllNodes(hasSetTextAction() and hasText(a.getString(R.string.sms_number_bank))).fetchSemanticsNodes().isEmpty() }
        until { query("SELECT bn_number, bn_name FROM tb_bank_sms_number") == listOf(listOf("3000123", bank), listOf("3000777", bank)) }
        until { compose.onAllNodes(hasText("3000777")).fetchSemanticsNodes().isNotEmpty() } // listed in the dialog

        // the bank's SMS is parsed; switched off in the dialog, its next SMS is not
        val active = isToggleable() and hasText(a.getString(R.string.active_in), substring = true)
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try {
            val parser = Parser(CardRepository(ctx, db.cardDao(), null, null, null, null, null, null), BankSmsRepository(ctx, db.bankSmsDbDAO()), ctx)
            parser.addSms2DB("+983000777", "بانک پاسارگاد\nبرداشت: 111,000\nکارت 5022\n1405/09/20 10:00\nمانده: 3,400,000", 1_765_000_200L, false, Setting(ctx))
            until { stored(db).isNotEmpty() }
            compose.onAllNodes(active).onFirst().performClick(); frame()
            assertTrue(Setting(ctx).disabledBanksSms().contains(bank))
            parser.addSms2DB("+983000777", "بانک پاسارگاد\nبرداشت: 222,000\nکارت 5022\n1405/09/20 11:00\nمانده: 3,178,000", 1_765_000_300L, false, Setting(ctx))
            until { parser.viewModelScope.coroutineContext.job.children.none() }  // the parser's work on it is over
            assertEquals(listOf("111000"), stored(db).map { it[0] })
        } finally { db.close() }

        // the number's delete button (the unlabelled button on its row), then yes
        val y = compose.onAllNodes(hasText("3000777")).onFirst().fetchSemanticsNode().boundsInRoot.center.y
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("3000777")) and SemanticsMatcher("on its row") {
            y in it.boundsInRoot.top..it.boundsInRoot.bottom }).onFirst().performClick(); frame()
        click(a.getString(R.string.yes))
        until { query("SELECT bn_number FROM tb_bank_sms_number") == listOf(listOf("3000123")) }
    }
}

/** The device's SMS inbox as the telephony provider serves it: one Pasargad withdrawal SMS, received when the provider started. */
class DeviceSmsInbox : ContentProvider() {
    val received = System.currentTimeMillis()
    val served = mutableListOf<Cursor>()
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? =
        MatrixCursor(arrayOf("_id", "thread_id", "address", "person", "date", "body")).apply {
            addRow(arrayOf<Any?>(1, 1, "+983000123", null, received, "بانک پاسارگاد\nبرداشت: 1,250,000\nکارت 5022\n1405/09/20 14:35\nمانده: 3,400,000"))
            served += this
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
