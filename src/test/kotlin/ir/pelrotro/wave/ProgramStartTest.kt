/*
 * Starts the program from its splash screen under Robolectric and records what the home screen
 * shows on three of its pages. The test prepares the host and polls the splash activity until it
 * starts another activity. It then builds MainComposeActivity from that exact intent. After each
 * swipe, the local page function adds the semantics texts to a report and saves a PNG of the
 * window. The report file is written only at the end, so a failure before that leaves only the
 * pictures taken so far.
 */
package ir.pelrotro.wave

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.SplashScreenActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start: the launcher activity leads to MainComposeActivity, whose NavHost opens "Home" with its
 * pages. What each page shows is written to target/start/ (tools/start.sh runs this test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ProgramStartTest {
    /**
     * An empty rule launches no activity; it finds the Compose content of the activities that the
     * test builds itself with Robolectric.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun launcherLeadsToTheHomeScreenAndItsPages() {
        Host.start()
        // setup takes the activity through create, start and resume, and makes it visible.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // peek reads the started intent without taking it off the queue.
        var next = shadowOf(splash).peekNextStartedActivity()
        // The deadline is measured in wall-clock time because the splash also waits on background
        // work that the looper's virtual clock does not drive.
        val until = System.currentTimeMillis() + 20_000
        var logoDone = false
        while (next == null && System.currentTimeMillis() < until) {   // the logo animation, then a background step
            // This moves the main looper's clock on by 200 ms and runs every task that falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The end of the animation is fired only once, on the first turn where the activity's
            // callback is registered.
            if (!logoDone) logoDone = Host.endLogoAnimation(splash)
            // A real sleep gives background threads time to post their results to the main looper.
            Thread.sleep(50)
            next = shadowOf(splash).peekNextStartedActivity()
        }
        // next is still null here only if the 20 s ran out.
        assertNotNull("the splash screen starts the next activity", next)
        assertEquals(MainComposeActivity::class.java.name, next!!.component!!.className)

        // The home activity is built from the intent the splash started, so the splash's extras
        // reach it.
        val home = Robolectric.buildActivity(MainComposeActivity::class.java, next).setup().get()
        // The path is relative to the working directory the test runs in.
        val out = File("target/start").apply { mkdirs() }
        val report = StringBuilder()
        // page waits for Compose to settle, gathers the texts of every window depth-first, then
        // draws only the activity's decor view into the picture.
        fun page(name: String) {
            compose.waitForIdle()
            val texts = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                // Content descriptions are bracketed so the report tells them apart from visible
                // text.
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
                n.children.forEach(::walk)
            }
            // The unmerged tree yields the texts of nodes that are merged into a parent one by
            // one, and each root stands for one window.
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
            report.append("== $name\n").append(texts.joinToString("\n")).append("\n\n")
            val view = home.window.decorView
            // createBitmap throws if the decor view has not been laid out and has a width or
            // height of 0.
            val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(picture))
            File(out, "home-$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        page("start")
        // The swipe is performed on the first root found.
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { swipeLeft() }
        page("swiped-left")
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { swipeRight() }
        // The first right swipe undoes the left swipe; the second moves one page past the start.
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { swipeRight() }
        page("swiped-right")
        // The report holds one "== name" section per page, in the order the pages were visited.
        File(out, "home.txt").writeText(report.toString())
    }

}
