package ir.pelrotro.wave.personal

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.database.RoomDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the personal screens the way the program's shortcuts and widgets do, and reads the app's database. */
object PersonalKit {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** MainComposeActivity started with the "Route" extra, after the host is up. */
    fun open(compose: ComposeTestRule, route: String) {
        Host.start()
        // The activity is neither kept nor destroyed here, so text from screens opened earlier in
        // the same test can still be found.
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(context, MainComposeActivity::class.java).putExtra("Route", route)).setup()
        settle(compose)
    }

    /**
     * Every call builds a new instance on "tb_app", and the caller must close it. The tests query
     * on the main thread, which Room refuses unless allowMainThreadQueries() is set.
     */
    fun db(): RoomDatabase = Room.databaseBuilder(context, RoomDatabase::class.java, "tb_app").allowMainThreadQueries().build()

    /** The rows of an SQL query on the app's database, each as column -> text. */
    fun rows(sql: String, vararg args: Any): List<Map<String, String?>> {
        val db = db()
        try {
            // Arguments bind to the ? placeholders, use closes the cursor, and finally closes the
            // database after the return.
            db.openHelper.readableDatabase.query(sql, args).use { c ->
                val out = mutableListOf<Map<String, String?>>()
                // Every column is read as text and SQL NULL stays null, so numbers compare as
                // strings such as "12".
                while (c.moveToNext()) out += c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) }
                return out
            }
        } finally { db.close() }
    }

    /** The screen's floating action button: the lowest clickable node on screen (widest when tied). */
    fun clickFab(compose: ComposeTestRule) {
        // The root's bottom edge rules out nodes that lie below the screen.
        val height = compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().boundsInRoot.bottom
        // Zero-height and off-screen nodes are dropped. maxWith throws if no clickable node is
        // left.
        val fab = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom <= height && it.boundsInRoot.height > 0 }
            .maxWith(compareBy({ it.boundsInRoot.bottom }, { it.boundsInRoot.width }))
        // The node is matched by its semantics id because a FAB may have no text.
        compose.onNode(SemanticsMatcher("fab") { it.id == fab.id }).performClick()
        settle(compose)
    }

    fun settle(compose: ComposeTestRule) {
        // delayed posts (e.g. a list's search 500 ms after it opens) run only when the paused looper's clock moves on
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); compose.waitForIdle(); Thread.sleep(50) }
    }

    /** Every text, edited text and content description on screen (for failure messages and "shows again" checks). */
    fun screenText(compose: ComposeTestRule): String {
        val texts = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += it }
            n.children.forEach(::walk)
        }
        // The unmerged tree gives each child's own text, and every root (dialogs and popups too)
        // is walked.
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return texts.joinToString(" | ")
    }

    fun waitFor(compose: ComposeTestRule, what: String, cond: () -> Boolean) {
        try {
            // Each poll moves the main looper on 100 ms so delayed posts run while waiting; the
            // wait gives up after 8 seconds.
            compose.waitUntil(8_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }
        } catch (e: Throwable) {
            // The screen's texts go into the message so a failure shows what was on screen.
            throw AssertionError("$what; screen: ${screenText(compose)}", e)
        }
    }

    fun waitForText(compose: ComposeTestRule, text: String) = waitFor(compose, "\"$text\" not shown") {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** The text field whose label (or text) contains [label]. */
    fun field(compose: ComposeTestRule, label: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst()

    fun type(compose: ComposeTestRule, label: String, text: String) {
        // The field is looked up again after clearing, because the match can rest on the text that
        // was just cleared.
        field(compose, label).performScrollTo().performTextClearance()
        field(compose, label).performTextInput(text)
        settle(compose)
    }

    fun click(n: SemanticsNodeInteraction, compose: ComposeTestRule) { n.performClick(); settle(compose) }
}
