package ir.pelrotro.wave.settings

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.datastore.SettingVM
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The login password switched on in the general settings (Home's drawer, settings) is stored, and the next start of
 * the app shows the PIN lock screen it governs: a wrong PIN keeps it locked, the stored PIN (default 0000) opens Home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class PinSettingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private fun text(id: Int) = ctx.getString(id)

    @Test fun pinSwitchedOnInSettingsLocksTheNextStart() {
        Host.start()
        // The settings' shared state object lives once per process and keeps the first Application it met; each test
        // here has a new Application, so it starts without one.
        SettingVM::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // After the reset, this first Home binds the settings object to this test's Application.
        val first = Robolectric.buildActivity(MainComposeActivity::class.java).setup()
        compose.onNodeWithContentDescription("منو کشویی").performClick()
        compose.waitForIdle()
        compose.onAllNodesWithText(text(R.string.title_profile)).onFirst().performClick()
        compose.waitForIdle()
        compose.onAllNodesWithText(text(R.string.general_settings)).onFirst().performClick()
        compose.waitForIdle()
        compose.onAllNodesWithText(text(R.string.login_password)).onFirst().assertExists()
        // The first toggleable on the page is taken as the login password switch. If the rows were
        // reordered, a different setting would flip.
        compose.onAllNodes(isToggleable())[0].performClick()   // the first switch of the page: the login password
        compose.waitForIdle()
        // The switch stores its value at once, so it can be read back without leaving the page.
        assertTrue(Setting(ctx).activePinScreen)
        // The first screen is destroyed so the next build behaves as a new start of the app.
        first.pause().stop().destroy()

        Robolectric.buildActivity(MainComposeActivity::class.java).setup()
        compose.onNodeWithText("رمز عبور را وارد کنید").assertExists()
        // While locked, Home's header is not shown.
        compose.onAllNodesWithText(text(R.string.buy_subscription)).assertCountEquals(0)
        "1234".forEach { d -> compose.onNodeWithText(d.toString()).performClick() }
        // Entering 1234, which differs from the stored PIN, shows the error and keeps Home hidden.
        compose.onNodeWithText("رمز عبور اشتباه است").assertExists()
        compose.onAllNodesWithText(text(R.string.buy_subscription)).assertCountEquals(0)
        // Four zeros match the default PIN and unlock.
        repeat(4) { compose.onNodeWithText("0").performClick() }
        compose.waitForIdle()
        compose.onAllNodesWithText(text(R.string.buy_subscription)).onFirst().assertExists()
    }
}
