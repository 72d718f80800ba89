package ir.pelrotro.wave.common

import android.content.Context
import android.content.Intent
import android.os.Looper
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

/** Notes and events: a note added from the program's "add note" opener is stored, listed, edited, and shown as an event. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class NoteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private var screen: ActivityController<MainComposeActivity>? = null

    private fun open(route: String) {
        screen?.pause()?.stop()?.destroy()
        screen = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(ctx, MainComposeActivity::class.java).putExtra("Route", route)).setup()
        compose.waitForIdle()
    }

    private fun waitText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun field(label: String) = compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst()

    private fun notes(): List<Pair<Long, String>> {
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
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); notes().isNotEmpty() }
        val (id, title) = notes().single()
        assertEquals("Call the supplier", title)

        open("AllNote/null")                                  // MainComposeActivity.allNote(c, null)
        waitText("Call the supplier")
        open("AllEvent")                                      // its show date is today: an upcoming event
        waitText("Call the supplier")

        open("EditNote/$id")                                  // MainComposeActivity.editNote(c, id)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Call the supplier")).fetchSemanticsNodes().isNotEmpty() }
        field("Call the supplier").performTextClearance()
        field("Title placeholder").performTextInput("Call the bank")
        compose.onAllNodes(hasContentDescription("Add note")).onFirst().performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); notes() == listOf(id to "Call the bank") }
    }
}
