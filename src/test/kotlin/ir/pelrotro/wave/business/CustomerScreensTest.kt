package ir.pelrotro.wave.business

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The customers' screens, opened as the program opens them: MainComposeActivity with the "Route" extra. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class CustomerScreensTest {
    /**
     * An empty rule starts no activity. Each test builds its own with Robolectric, and the rule
     * works on whichever activity is resumed.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Opens a screen the way the program opens it, through the "Route" extra. Host.start() runs
     * first, as in every test here, and the first composition is left to settle before the
     * activity is returned.
     */
    private fun open(route: String): MainComposeActivity {
        Host.start()
        val activity = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)).setup().get()
        compose.waitForIdle()
        return activity
    }

    /**
     * Polls the unmerged tree for a substring for up to 10 s. On timeout it prints what the screen
     * shows before rethrowing, so the failure log says where the flow stopped.
     */
    private fun waitFor(text: String) = try { compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    } } catch (e: Throwable) { dump(); throw e }

    private fun dump() {
        val texts = mutableListOf<String>()
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
            // The null default makes nodes with no text add nothing instead of throwing.
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            n.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.forEach { texts += "[$it]" }
            n.children.forEach(::walk)
        }
        compose.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("SCREEN: " + texts.joinToString(" | "))
    }

    /**
     * Matches an editable node whose label or content equals label. Plain captions with the same
     * words have no set-text action, so they are excluded.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    private fun storedNames(): List<String?> = stored("name")

    /**
     * Opens its own Room instance on the same "tb_app" file and closes it on every call.
     * Main-thread queries must be allowed because waitUntil polls on the test thread. ORDER BY
     * c_id keeps rows in insertion order so whole lists can be compared, and an empty table gives
     * an empty list.
     */
    private fun stored(column: String): List<String?> {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()
        try {
            return db.openHelper.readableDatabase.query("SELECT $column FROM tb_customer ORDER BY c_id").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        } finally { db.close() }
    }

    @Test fun addFromTheListThenEditFromTheDetail() {
        open("AllCustomer")
        // The add button carries no text, so it is found by its "SentryTag" semantics value.
        val fab = SemanticsMatcher("FabAddCustomer") { n -> n.config.any { it.key.name == "SentryTag" && it.value == "FabAddCustomer" } }
        compose.onNode(fab and hasClickAction()).performClick()
        compose.waitForIdle()
        field("نام").performTextInput("Reza Karimi")
        field("نام نمایشی").performTextInput("Reza")
        field("تلفن ۱").performTextInput("09120000000")
        compose.onNodeWithContentDescription("Add").performClick()
        // Wait for the stored row first, then for the form's name field to go away. Only after
        // that is "Reza" searched for, because the form itself also shows it.
        compose.waitUntil(10_000) { storedNames() == listOf("Reza Karimi") }
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("نام")).fetchSemanticsNodes().isEmpty() }
        waitFor("Reza")                                         // back in the list, with the new customer

        compose.onNodeWithText("Reza").performClick()           // its detail, then edit
        waitFor("09120000000")
        compose.onNodeWithContentDescription("edit").performClick()
        // The edit form fills in after it opens. Clearing before the stored name arrives would let
        // the late value overwrite the typed one.
        compose.waitUntil(10_000) { field("نام").fetchSemanticsNode().config.getOrElseNullable(SemanticsProperties.EditableText) { null }?.text == "Reza Karimi" }
        field("نام").performTextClearance()
        field("نام").performTextInput("Reza Karami")
        compose.onNodeWithContentDescription("Add").performClick()
        // Still a single row: editing updates the customer rather than adding one.
        compose.waitUntil(10_000) { storedNames() == listOf("Reza Karami") }
        compose.waitForIdle()
        compose.onNodeWithText("Reza Karami", substring = true, useUnmergedTree = true).assertExists()
    }

    /** Print the list: the bottom bar's export, a mobile printer; the list goes to the share screen as HTML. */
    @Test fun printTheList() {
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        runBlocking { db.customerDao().insertCustomer(Customer(name = "Parisa Amini", showName = "Parisa", tel1 = "09123334444")) }
        db.close()
        val activity = open("AllCustomer")
        waitFor("Parisa")
        compose.onNodeWithContentDescription("Export to pdf").performClick()
        compose.onNodeWithText(ctx.getString(R.string.all_bluetooth_printers)).performClick()
        compose.onNode(hasClickAction() and hasContentDescription("print") and SemanticsMatcher("print") { n ->
            n.config.any { it.key.name == "SentryTag" && it.value == "PrintCustomersDialog" } }).performClick()
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(ShareReportActivity::class.java.name, shared.component?.className)
        val html = shared.getStringExtra("factorHtml")!!
        assertTrue(html.contains("Parisa Amini") && html.contains("09123334444"))
    }
}
