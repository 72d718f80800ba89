package ir.pelrotro.wave.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.Host
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.PayWebPart.activity.LoginActivity
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.api.builder.KtorBuilder
import ir.pelrotro.wave.stubs.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The upgrade screen (from Home's header) asks for sign-in first (no stored token), the login form signs in at the API server and stores
 * its token, and the upgrade screen then lists the server's plans and binds the market's billing service (the host's
 * stand-in). Buying one opens the plan's payment page, which takes no payment here: the account stays on no plan, so
 * the expiry gate stays closed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class SignInUpgradeTest {
    /**
     * An empty rule: activities are built by Robolectric below, and the rule only queries their
     * Compose nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Each poll first runs every task queued on the paused main looper, so replies posted to the
     * UI thread get handled, and then checks the condition. waitUntil fails the test if the
     * condition is still false after 15,000 ms.
     */
    private fun idleUntil(what: () -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); what() }

    @Test fun loginStoresTheTokenAndTheUpgradeScreenListsThePlansUnpaid() {
        Host.start()
        ApiStandIn.reset()
        // This is the precondition: with nothing stored yet the app counts as expired. The same
        // check at the end shows that nothing has changed.
        assertTrue(Extra.isExpire(ctx))
        val home = Robolectric.buildActivity(MainComposeActivity::class.java).setup()
        val main = home.get()
        compose.onAllNodesWithText(ctx.getString(R.string.buy_subscription)).onFirst().performClick()   // Home's header
        compose.waitForIdle()
        // The header button starts the login screen for a result. The shadow records that start
        // instead of launching it, and the recorded intent builds the next screen.
        val toLogin = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, toLogin.intent.component!!.className)

        // Home is paused so that the login screen built next is the resumed one, as on a device.
        home.pause()
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, toLogin.intent).setup()
        val login = loginScreen.get()
        // Once set up, the login screen has itself started the native form for a result. Its
        // intent is reused to build the form.
        val toForm = shadowOf(login).nextStartedActivityForResult
        val formScreen = Robolectric.buildActivity(NativeLoginActivity::class.java, toForm.intent).setup()
        val form = formScreen.get()
        form.findViewById<EditText>(R.id.et_mobile)!!.setText("09120000001")
        form.findViewById<EditText>(R.id.et_pass)!!.setText("s3cret")
        form.findViewById<View>(R.id.btn_enter)!!.performClick()
        // The sign-in reply arrives later, so the test polls until a non-blank token is stored
        // rather than reading it at once.
        idleUntil { TinyDB(ctx).getString("twk23n").isNotBlank() }
        assertEquals(ApiStandIn.tokenOf("09120000001"), TinyDB(ctx).getString("twk23n"))
        // After storing the token the form finishes. Waiting for that here keeps the result
        // delivery below in order.
        idleUntil { form.isFinishing }

        // The form's own result is delivered as cancelled with no data, yet the login screen still
        // ends with RESULT_OK, as the next assertion requires.
        shadowOf(login).receiveResult(toForm.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // All three activities are torn down before Home is built again, so later Compose queries
        // find only the new Home.
        formScreen.pause().stop().destroy(); loginScreen.pause().stop().destroy(); home.stop().destroy()

        // Signed in, the upgrade screen (opened again from Home) lists the server's plans.
        Robolectric.buildActivity(MainComposeActivity::class.java).setup()
        compose.onAllNodesWithText(ctx.getString(R.string.buy_subscription)).onFirst().performClick()
        idleUntil { compose.onAllNodesWithText("یک ساله", substring = true).fetchSemanticsNodes().isNotEmpty() }
        listOf("یک ماهه", "شش ماهه").forEach { compose.onAllNodesWithText(it, substring = true).fetchSemanticsNodes().isNotEmpty().let(::assertTrue) }

        // The upgrade text can sit on more than one node, so only clickable nodes are kept and the
        // first of them is pressed.
        compose.onAllNodesWithText(ctx.getString(R.string.upgrade_account)).filter(hasClickAction()).onFirst().performClick()
        compose.waitForIdle()
        // The payment page is started from the application context, so it is read from the
        // application's shadow rather than an activity's.
        val payPage = shadowOf(ctx as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, payPage.action)
        // The page must lie under the string ApiStandIn.start() returns, followed by pay/.
        assertTrue(payPage.dataString!!.startsWith(ApiStandIn.start() + "pay/"))
        assertTrue("no plan is granted without a payment", Extra.isExpire(ctx))
    }

    @Test fun aLoginStillRunningWhenTheFormIsRotatedClosesTheNewForm() {
        Host.start()
        ApiStandIn.reset()
        KtorBuilder.init(ctx)   // as Home does when the app starts
        // The form is built directly here, with no login screen in front of it.
        val formScreen = Robolectric.buildActivity(NativeLoginActivity::class.java).setup()
        synchronized(ApiStandIn) {   // the stand-in answers under this lock: its reply waits until the form is recreated
            formScreen.get().findViewById<EditText>(R.id.et_mobile)!!.setText("09120000002")
            formScreen.get().findViewById<EditText>(R.id.et_pass)!!.setText("s3cret")
            formScreen.get().findViewById<View>(R.id.btn_enter)!!.performClick()
            // The form is recreated while the lock is still held, so the reply can only arrive
            // once the new instance exists.
            formScreen.recreate()
        }
        idleUntil { TinyDB(ctx).getString("twk23n").isNotBlank() }
        assertEquals(ApiStandIn.tokenOf("09120000002"), TinyDB(ctx).getString("twk23n"))
        // One more idle lets the new form handle the reply before its finishing state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the form showing when the reply arrives closes", formScreen.get().isFinishing)
    }
}
