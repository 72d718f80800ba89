package ir.pelrotro.wave.common

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Receipts and payments: added from the program's "add receive" opener, listed, edited by id; a received cheque spent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ReceiveTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    private var screen: ActivityController<MainComposeActivity>? = null

    /** Opens the route as the program's openers do (MainComposeActivity with the "Route" extra), closing the last one. */
    private fun open(route: String) {
        screen?.pause()?.stop()?.destroy()
        screen = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)).setup()
        compose.waitForIdle()
    }

    private fun waitText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The page's save button: the largest clickable node in the bottom bar (a FAB without a label). */
    private fun clickSave() {
        // Same selection as in MoreJobsTest: the largest clickable node within 40 px of the lowest
        // clickable bottom edge.
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val bottom = nodes.maxOf { it.boundsInRoot.bottom }
        val fab = nodes.filter { it.boundsInRoot.bottom > bottom - 40 }.maxBy { it.size.width * it.size.height }
        compose.onAllNodes(SemanticsMatcher("node ${fab.id}") { it.id == fab.id }).onFirst().performClick()
        compose.waitForIdle()
    }

    /**
     * Requires a set-text action, so a page heading with the same words as a field label is not
     * matched.
     */
    private fun field(label: String) = compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst()

    /**
     * Only receipts described "Rent of May" are returned. The third element is rcv_is_recive, not
     * the description.
     */
    private fun rows(): List<Triple<Int, String, String>> {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try {
            db.openHelper.readableDatabase.query("SELECT rcv_id, rcv_price, rcv_desc, rcv_is_recive FROM tb_revice WHERE rcv_desc = ?",
                arrayOf("Rent of May")).use { c ->
                val out = mutableListOf<Triple<Int, String, String>>()
                while (c.moveToNext()) out += Triple(c.getInt(0), c.getString(1), c.getString(3))
                return out
            }
        } finally { db.close() }
    }

    @Test fun aReceiptAddedIsListedAndEditedByIdAndAChequeSpent() {
        Host.start()
        open("AddEditReceive/true")                          // MainComposeActivity.addEditReceive(c, null)
        waitText("Receive money")
        compose.onAllNodes(hasText("Received amount")).onFirst().performClick()
        compose.onAllNodes(hasText("Cash")).onFirst().performClick()
        // The amount field is labelled like the page heading. field() tells them apart.
        field("Receive money").performTextInput("150000")
        field("Description").performTextInput("Rent of May")
        clickSave()
        compose.waitUntil(10_000) { rows().isNotEmpty() }
        val (id, price, isReceive) = rows().single()
        // Only digits are compared, so separators in the stored price don't matter.
        assertEquals("150000", price.filter(Char::isDigit))
        assertEquals("1", isReceive)

        open("AllReceive")                                   // MainComposeActivity.allRecives: this month's receipts
        waitText("150,000")
        // The empty-state text must be absent, not just the amount present.
        assertEquals(0, compose.onAllNodes(hasText("No results found")).fetchSemanticsNodes().size)

        open("EditReceiveById/$id")                          // MainComposeActivity.addEditReceive(c, id)
        waitText("Receive money")
        // Clears the field before typing so the new amount replaces the old one rather than being
        // appended.
        field("Receive money").performTextClearance()
        field("Receive money").performTextInput("175000")
        clickSave()
        compose.waitUntil(10_000) { rows().single().second.filter(Char::isDigit) == "175000" }
        // Still one row, with the same id: the edit updated it in place.
        assertEquals(listOf(id), rows().map { it.first })

        // a received cheque is spent: a spent payment is added and the cheque itself is marked spent (status 5)
        val cheque = query("INSERT INTO tb_revice (rcv_type, rcv_status, rcv_is_recive, rcv_check_number, rcv_added_date, " +
            "rcv_rec_check_date, rcv_price) VALUES (2, 0, 1, 'A-17', '2026-11-10', '2026-11-20', '500000')").let {
            // The row with the largest id, the one just inserted, is taken as the cheque's id.
            query("SELECT max(rcv_id) FROM tb_revice").single()[0]!! }
        open("SpendCheque/$cheque")
        waitText("Check expense")
        compose.onAllNodes(hasText("No option")).onFirst().performClick()   // spent for no account (the page asks for one)
        compose.onAllNodes(hasContentDescription("Localized description")).onFirst().performClick()
        // Host.rows returns values as strings, so the status is compared with "5".
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); query("SELECT rcv_status FROM tb_revice WHERE rcv_id = $cheque").single()[0] == "5" }
        // Both rows share the cheque number and have status 5. Ordering by id puts the received
        // cheque (1) before the spent payment (0).
        assertEquals(listOf(listOf("5", "1", "A-17"), listOf("5", "0", "A-17")),
            query("SELECT rcv_status, rcv_is_recive, rcv_check_number FROM tb_revice WHERE rcv_type = 2 ORDER BY rcv_id"))
    }

    private fun query(sql: String) = Host.rows(sql)
}
