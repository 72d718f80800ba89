package ir.pelrotro.wave.settings

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From Home's drawer: the calculator sheet computes (7 + 8 = 15), the rulings FAQ sheet opens the loan rulings page
 * (a chosen question shows its answer),
 * and the settings' about item opens the about screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class OtherScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    /**
     * When a text shows more than once, the last matching node is clicked. Idling afterwards lets
     * the next lookup see the result.
     */
    private fun click(text: String) { compose.onAllNodesWithText(text).onLast().performClick(); compose.waitForIdle() }
    /**
     * Returns false instead of failing, so a check can pass through assertTrue with a message.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /**
     * Opens Home's drawer, then clicks each item in the given order, reading the labels from the
     * app's strings.
     */
    private fun drawer(vararg items: Int) {
        compose.onNodeWithContentDescription("منو کشویی").performClick(); compose.waitForIdle()
        items.forEach { click(ctx.getString(it)) }
    }

    @Test fun calculatorRulingsAndAboutOpenFromHome() {
        Host.start()
        var home = Robolectric.buildActivity(MainComposeActivity::class.java).setup()
        drawer(R.string.widgets, R.string.calculator)
        // Keys are clicked by their labels, so 7 + 8 = should leave 15 on the display.
        listOf("7", "+", "8", "=").forEach(::click)
        assertTrue("the calculator shows 15", shown("15"))
        // Each check starts from a new Home, so no sheet from the previous check is left open.
        home.pause().stop().destroy(); home = Robolectric.buildActivity(MainComposeActivity::class.java).setup()

        drawer(R.string.widgets, R.string.sharia_questions_market)
        click(ctx.getString(R.string.loan))
        assertTrue("the loan rulings page", shown(ctx.getString(R.string.select_question_here)))
        // Opens the question picker, then chooses the second question.
        click(ctx.getString(R.string.select_question_here)); click("Question 2")
        assertTrue("the chosen question's answer", shown("Answer 2"))
        home.pause().stop().destroy(); home = Robolectric.buildActivity(MainComposeActivity::class.java).setup()

        drawer(R.string.title_profile)
        click(ctx.getString(R.string.about_and_contact_us))
        assertTrue(shown(ctx.getString(R.string.about_us_info)))
    }
}
