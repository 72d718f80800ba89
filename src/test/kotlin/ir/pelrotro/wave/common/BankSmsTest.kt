package ir.pelrotro.wave.common

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.regex.Parser
import ir.pelrotro.wave.stubs.server.ApiStandIn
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

    private fun query(sql: String): List<List<String?>> {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try {
            db.openHelper.readableDatabase.query(sql).use { c ->
                val out = mutableListOf<List<String?>>()
                while (c.moveToNext()) out += (0 until c.columnCount).map { c.getString(it) }
                return out
            }
        } finally { db.close() }
    }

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

        var screen = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", "BankSmsScreen")).setup() // MainComposeActivity.bankSmsScreen
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("1,250,000", substring = true)).fetchSemanticsNodes().isNotEmpty()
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
}
