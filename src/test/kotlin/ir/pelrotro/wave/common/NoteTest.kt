/*
 * Drives MainComposeActivity under Robolectric to check notes end to end, opening each screen by
 * its "Route" extra. The first test adds a note through the UI and reads it back from tb_notes. It
 * then finds the note in the note and event lists and renames it. The second test writes customers
 * and notes straight into the database and opens one customer's detail. The third toggles the two
 * rows of the events menu. open tears down the previous activity before launching the next, and
 * every check waits on Compose semantics or on the database, because saves and screens settle
 * asynchronously.
 */
package ir.pelrotro.wave.common

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState.Off
import androidx.compose.ui.state.ToggleableState.On
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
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
import ir.pelrotro.wave.R
import android.content.ContentValues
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

/** Notes and events: a note added from the program's "add note" opener is stored, listed, edited, and shown as an event. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class NoteTest {
    /**
     * An empty rule: activities are launched by hand through Robolectric, and the rule only finds
     * and waits on their Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The activity launched by the last open; it is null until the first call, so the first open
     * has nothing to tear down.
     */
    private var screen: ActivityController<MainComposeActivity>? = null

    private fun open(route: String) {
        // Finishing the previous activity first keeps one Compose host alive, so node lookups
        // never match text left on an older screen.
        screen?.pause()?.stop()?.destroy()
        // setup runs the whole create-start-resume lifecycle, so the route's screen is composing
        // before waitForIdle.
        screen = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)).setup()
        compose.waitForIdle()
    }

    /**
     * Waits up to 10 seconds for any node whose text contains the substring. On timeout it prints
     * every text on screen from the unmerged tree and then rethrows, so a failed run shows what
     * was actually displayed.
     */
    private fun waitText(text: String) = try {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println("SCREEN: " + compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { n -> n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { it.text } })
        throw e
    }

    /**
     * Finds the first editable field whose text contains label. An empty field is matched by its
     * placeholder and a filled one by its value, which is why the edit step clears the field by
     * its old title and then types into it by the placeholder.
     */
    private fun field(label: String) = compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst()

    private fun notes(): List<Pair<Long, String>> {
        // Opens a separate Room instance on the app's database file tb_app and closes it in
        // finally. It reads what the app committed without sharing the app's connection, and
        // returns the rows as id-title pairs.
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        try {
            db.openHelper.readableDatabase.query("SELECT n_id, n_title FROM tb_notes").use { c ->
                val out = mutableListOf<Pair<Long, String>>()
                while (c.moveToNext()) out += c.getLong(0) to c.getString(1)
                return out
            }
        } finally { db.close() }
    }

    @Test fun aNoteAddedIsStoredListedEditedAndShownAsAnEvent() {
        Host.start()
        open("AddNote")                                       // MainComposeActivity.addNote
        waitText("Title placeholder")
        field("Title placeholder").performTextInput("Call the supplier")
        field("Description").performTextInput("about the May order")
        compose.onAllNodes(hasContentDescription("Add note")).onFirst().performClick()
        // The save may finish off the main thread and post back to it, so the main looper is idled
        // inside the wait while the table is polled.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); notes().isNotEmpty() }
        // single fails if the save wrote more than one row: exactly one note is expected.
        val (id, title) = notes().single()
        assertEquals("Call the supplier", title)

        open("AllNote/null")                                  // MainComposeActivity.allNote(c, null)
        waitText("Call the supplier")
        open("AllEvent")                                      // its show date is today: an upcoming event
        waitText("Call the supplier")

        open("EditNote/$id")                                  // MainComposeActivity.editNote(c, id)
        // This is an exact match: the edit screen is ready only once the stored title has been
        // loaded into the field.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Call the supplier")).fetchSemanticsNodes().isNotEmpty() }
        field("Call the supplier").performTextClearance()
        field("Title placeholder").performTextInput("Call the bank")
        compose.onAllNodes(hasContentDescription("Add note")).onFirst().performClick()
        // The list must equal one pair with the same id, so the edit has to update the row in
        // place rather than add a second note.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); notes() == listOf(id to "Call the bank") }
    }

    /** A customer's notes, from the customer's detail: only that customer's notes are listed. */
    @Test fun aCustomersNotesFromItsDetailListOnlyItsNotes() {
        Host.start()
        // Raw inserts on the writable database return the new rowid, which serves as the customer
        // id in the route and in n_customer_id.
        val db = Room.databaseBuilder(ctx, RoomDatabase::class.java, "tb_app").build()
        val sara = try {
            val sql = db.openHelper.writableDatabase
            fun customer(name: String) = sql.insert("tb_customer", 0, ContentValues().apply { put("name", name); put("showName", name) })
            val sara = customer("Sara"); val omid = customer("Omid")
            // Each note is tied to one customer through n_customer_id; the second customer's note
            // is the one that must stay hidden.
            for ((title, who) in listOf("Send Sara the catalogue" to sara, "Ask Omid for the cheque" to omid))
                sql.insert("tb_notes", 0, ContentValues().apply {
                    put("n_title", title); put("n_txt", "-"); put("n_showdate", "2026-11-20"); put("n_adddate", "2026-11-20")
                    put("n_isdone", 0); put("n_icon_name", "cat_ic_3_1119"); put("n_icon_color", -1); put("n_customer_id", who)
                })
            // The id is returned out of the try, so db.close runs before the activity opens the
            // same file.
            sara
        } finally { db.close() }

        open("CustomerDetail?customer=$sara")                 // the customers list opens an item so
        waitText(ctx.getString(R.string.notes))
        compose.onAllNodes(hasContentDescription(ctx.getString(R.string.notes))).onFirst().performClick() // its icon (a touch effect, no click action)
        waitText("Send Sara the catalogue")
        // Absence is checked only after the first customer's note has appeared, so the list has
        // already loaded when the other note must be missing.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ask Omid", substring = true)).fetchSemanticsNodes().isEmpty() }
    }

    /** The events screen's menu: each row flips only its own setting (show all events, show past events). */
    @Test fun eventsMenuRowsFlipOnlyTheirOwnSetting() {
        Host.start()
        open("AllEvent")
        // Opens the menu through the first node with that content description; the rows exist only
        // while the menu is open.
        compose.onAllNodes(hasContentDescription("بیشتر")).onFirst().performClick()
        waitText("همه رویداد ها")
        // For each row in order, reads the state of the single toggleable node under the node
        // carrying that row's text; single fails if a row has none or several.
        fun settings() = listOf("همه رویداد ها", "رویداد های گذشته").map { row ->
            compose.onAllNodes(isToggleable() and hasAnyAncestor(hasText(row))).fetchSemanticsNodes().single().config[SemanticsProperties.ToggleableState] }
        // Snapshots both states, clicks the row's text and waits until the pair changes, so the
        // next assertion sees the settled state.
        fun tap(row: String) { val before = settings(); compose.onNodeWithText(row).performClick(); compose.waitUntil(10_000) { settings() != before } }
        // In the starting state the first row is off and the second on; each tap must flip only
        // its own row.
        assertEquals(listOf(Off, On), settings())
        tap("همه رویداد ها")
        assertEquals(listOf(On, On), settings())
        tap("رویداد های گذشته")
        assertEquals(listOf(On, Off), settings())
    }
}
