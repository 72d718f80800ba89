/*
 * Walks the app by touch from the splash screen through several screens and checks, after each
 * step, that the elements on screen have a size, are placed on the screen and can be reached.
 * Compose screens go through checkCompose and View screens through checkViews. Both first save a
 * picture of all shown windows, then add what they find to faults instead of failing at once. One
 * run therefore lists every fault, and a single assertion compares the list with empty. The steps
 * depend on their order: each touch acts on the screen the one before left, and each new activity
 * is built from the intent its predecessor started.
 */
package ir.pelrotro.wave

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.toSize
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.PayWebPart.activity.LoginActivity
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.SplashScreenActivity
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

/**
 * A walk by touch from the first screen on a phone of 360 by 740 dp: the splash screen, the home screen's drawer and
 * settings, its tabs, the shortcut list, the guide dialog, the support page and the sign-in form. On each screen every
 * control and text that the code uses must have a size, lie on the screen (or in something that scrolls) and, for a
 * view, be the one a touch at its middle reaches. Pictures of the screens go to target/walk/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartWalkTest {
    /**
     * The rule launches nothing; it reaches the Compose content of the activities built below.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val out = File("target/walk").apply { mkdirs() }
    /**
     * Findings from every screen collect here and are checked together in one assertion near the
     * end.
     */
    private val faults = mutableListOf<String>()

    @Test fun everyScreenWithinThreeTouchesOfTheStartFitsAPhone() {
        Host.start()
        // The active network is given the internet capability, so code that asks whether a
        // connection exists sees one.
        val cm = ctx.getSystemService(android.net.ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        checkViews("splash", splash)
        // startedBy only peeks at the intent, and the home activity is built from it.
        val home = Robolectric.buildActivity(MainComposeActivity::class.java, startedBy(splash)).setup().get()
        checkCompose("home", home)
        // The control found by this content description opens the drawer that is checked next.
        touchShown(hasContentDescription("منو کشویی")); checkCompose("drawer", home)
        touch("Title profile"); checkCompose("settings", home)
        touch("General settings"); checkCompose("general-settings", home)
        repeat(3) { back(home) }   // to settings, to Home, the drawer closed
        // Home may show its guide over the pages again; it is closed before the check.
        closeDialogs(); checkCompose("home-again", home)
        tab("Business affairs"); checkCompose("business", home)
        tab("Shortcut"); checkCompose("shortcuts", home)
        touch("Add shortcut"); checkCompose("add-shortcut", home)
        touch("Customers")   // a shortcut picked in the dialog closes it
        tab("Personal affairs"); checkCompose("personal-guide", home)
        closeDialogs(); checkCompose("personal", home)
        // back returns from the transactions screen to the personal page before the next tab is
        // touched.
        touchShown(hasContentDescription("Transactions")); checkCompose("transactions", home); back(home)

        // nextStartedActivity on the following line takes the intent that this touch starts off
        // the queue.
        tab("Shortcut"); touchShown(hasContentDescription("پشتیبانی"))
        val support = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        checkViews("support", support)

        // The purchase touch starts LoginActivity for a result, and LoginActivity in turn starts
        // NativeLoginActivity for a result; each is built from the intent its predecessor
        // recorded.
        touch(ctx.getString(R.string.buy_subscription))
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        val signIn = Robolectric.buildActivity(NativeLoginActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        checkViews("sign-in", signIn)
        // Joining the faults makes a failure message list all of them; this comes before the real
        // touch, which changes focus.
        assertEquals("", faults.joinToString("\n"))
        // This is the View overload of touch, which dispatches real motion events rather than a
        // semantics click.
        touch(signIn, signIn.findViewById<EditText>(R.id.et_mobile)!!)
        assertTrue("a touch on the mobile field focuses it", signIn.findViewById<EditText>(R.id.et_mobile)!!.isFocused)
    }

    /**
     * Returns the splash activity's started intent without taking it off the queue, or throws once
     * 20 s of wall-clock time pass.
     */
    private fun startedBy(splash: Activity): android.content.Intent {
        val until = System.currentTimeMillis() + 20_000
        var logoDone = false
        while (System.currentTimeMillis() < until) {   // the logo animation, then a background step
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The logo's end is fired once, as soon as the activity has registered its callback.
            if (!logoDone) logoDone = Host.endLogoAnimation(splash)
            shadowOf(splash).peekNextStartedActivity()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the splash screen starts no activity")
    }


    /** A touch on a text; it must lie in the topmost window (a dialog over the screen takes the touches). */
    private fun touch(text: String) {
        // The last root in the list is taken as the topmost window; requiring the text in its tree
        // makes a text covered by a dialog fail here instead of being clicked through.
        val top = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().last()
        fun has(n: SemanticsNode): Boolean =
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true || n.children.any(::has)
        assertTrue("a touch reaches '$text'", has(top))
        touchShown(hasText(text))
    }

    /** A touch on the first node of [matcher] that shows on the screen (not one of a page beside it). */
    private fun touchShown(matcher: SemanticsMatcher) {
        // boundsInRoot is clipped to the root, so a node on a page beside the shown one has empty
        // bounds and is passed over.
        val nodes = compose.onAllNodes(matcher).fetchSemanticsNodes()
        val shown = nodes.indexOfFirst { !it.boundsInRoot.isEmpty }
        assertTrue("${matcher.description} shows on the screen", shown >= 0)
        // The list is fetched again with the same matcher, so the index points to the same node as
        // long as the tree has not changed in between.
        compose.onAllNodes(matcher)[shown].performClick()
        compose.waitForIdle()
    }

    /** The guide that Home shows over its pages is closed by its own button. */
    private fun closeDialogs() {
        compose.waitForIdle()
        // While more than one window exists, the close text is touched; each touch waits for idle,
        // so the next count sees the dialog closed. Passes with a single window do nothing, and
        // the loop stops after 10 passes.
        repeat(10) { if (compose.onAllNodes(isRoot()).fetchSemanticsNodes().size > 1) touch(ctx.getString(R.string.close)) }
    }

    private fun back(activity: Activity) {
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
    }

    /**
     * Adding hasClickAction leaves out other nodes that carry the same description but cannot be
     * clicked.
     */
    private fun tab(name: String) = touchShown(hasContentDescription(name) and hasClickAction())

    /** A picture of the activity's window with the dialogs and sheets over it, as the screen shows them. */
    private fun picture(name: String, activity: Activity) {
        val view = activity.window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        // WindowManagerGlobal keeps the root view of every window in mViews; drawing them in list
        // order lets later windows, such as dialogs and sheets, paint over earlier ones.
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        for (window in ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it.isShown }) {
            // Each window is drawn shifted by its position on the screen, so a sheet at the bottom
            // lands at the bottom of the picture.
            val at = IntArray(2).also(window::getLocationOnScreen)
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); window.draw(canvas); canvas.restore()
        }
        File(out, "$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Each control and text node of the Compose screen has a size and lies on the screen or in a scrolling parent. */
    private fun checkCompose(screen: String, activity: Activity) {
        compose.waitForIdle()
        picture(screen, activity)
        // Each root is one window, and a node's position is compared with the bounds of its own
        // root.
        for (root in compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()) {
            val window = root.boundsInRoot
            // across and down are true once any ancestor scrolls in that direction; they are never
            // reset further down, so a whole scrolling subtree is exempt on that axis.
            fun walk(n: SemanticsNode, across: Boolean, down: Boolean) {   // in a parent that scrolls that way
                val c = n.config
                val words = c.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString { it.text }
                // The label in a message is the node's text, or its content description when it
                // has no text.
                val label = words ?: c.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.joinToString()
                // Only clickable nodes and nodes with non-blank text are checked; other layout
                // nodes pass unchecked.
                if (SemanticsActions.OnClick in c || !words.isNullOrBlank()) {
                    val at = n.positionInRoot
                    val b = androidx.compose.ui.geometry.Rect(at, n.size.toSize())
                    // Example: for a window from 0 to 1000 px, a node from 1000 to 2000 lies
                    // wholly beside it and is skipped, while a node from 900 to 1100 crosses the
                    // edge and is a fault unless it is in a horizontal scroller.
                    val beside = b.right <= window.left || b.left >= window.right   // a closed drawer, another page
                    if (n.size.width == 0 || n.size.height == 0) faults += "$screen: '$label' is ${n.size} px"
                    else if (!beside && (!across && (b.left < window.left - 1 || b.right > window.right + 1) ||
                            !down && (b.top < window.top - 1 || b.bottom > window.bottom + 1)))
                        faults += "$screen: '$label' at $b is off the screen $window"
                }
                n.children.forEach {
                    walk(it, across || SemanticsProperties.HorizontalScrollAxisRange in c, down || SemanticsProperties.VerticalScrollAxisRange in c)
                }
            }
            walk(root, false, false)
        }
    }

    /** Each shown view that has an id has a size, lies on the screen or in a scrolling parent, and a touch reaches it. */
    private fun checkViews(screen: String, activity: Activity) {
        // The main looper is run until idle so that posted layout passes finish before measuring.
        shadowOf(Looper.getMainLooper()).idle()
        picture(screen, activity)
        val decor = activity.window.decorView
        fun walk(v: View, scrolls: Boolean) {
            // A view that is not shown is skipped together with its whole subtree.
            if (!v.isShown) return
            // Only views with an id get a name and are checked; the others are just walked
            // through.
            val name = if (v.id == View.NO_ID) null else ctx.resources.getResourceEntryName(v.id)
            val at = IntArray(2).also(v::getLocationInWindow)
            // An empty TextView is not checked, but an EditText or Button is checked even when it
            // shows no text.
            val filled = v !is TextView || v is EditText || v is android.widget.Button || v.text.isNotEmpty()
            if (name != null && filled && !name.startsWith("action_bar") && name != "content") {
                // The host's WebView has no engine, which on a device takes the frame its parent gives it: here its
                // measured size stands for it.
                val (w, h) = if (v is WebView) v.measuredWidth to v.measuredHeight else v.width to v.height
                // The return also skips this view's children, so the views inside a view of size
                // zero are never checked.
                if (w == 0 || h == 0) { faults += "$screen: $name is ${w}x$h px"; return }
                // The on-screen rule applies only outside scroll containers; example: on a 1080 px
                // wide decor view, a view at x 1000 with a width of 100 ends at 1100 and is a
                // fault.
                if (!scrolls && (at[0] < 0 || at[1] < 0 || at[0] + w > decor.width || at[1] + h > decor.height))
                    faults += "$screen: $name at ${at.toList()} ${w}x$h is off the screen"
                else if (v.isClickable && at[0] + w / 2 in 0 until decor.width && at[1] + h / 2 in 0 until decor.height) {
                    val hit = target(decor, at[0] + w / 2f, at[1] + h / 2f)
                    // A touch that lands on a child of v still counts as reaching v.
                    if (hit != null && hit !== v && !isAncestor(v, hit))
                        // The view that takes the touch is named by its id, or as content when it
                        // has none.
                        faults += "$screen: a touch on $name reaches ${ctx.resources.getResourceEntryName(hit.id.takeIf { it != View.NO_ID } ?: android.R.id.content)}"
                }
            }
            // Once a scroll container is passed, every view below it is exempt from the on-screen
            // rule.
            val inner = scrolls || v is ScrollView || v is NestedScrollView || v is HorizontalScrollView ||
                v is RecyclerView || v is AbsListView || v is androidx.viewpager.widget.ViewPager
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), inner)
        }
        walk(decor, false)
    }

    /**
     * The walk starts at child's parent and follows the parent chain upward, so a view never
     * counts as its own ancestor.
     */
    private fun isAncestor(parent: View, child: View): Boolean =
        generateSequence(child.parent) { it.parent }.any { it === parent }

    /** The view a touch at (x, y) of [v] goes to, as ViewGroup hands it on: the topmost clickable one. */
    private fun target(v: View, x: Float, y: Float): View? {
        // A view that is invisible or gone takes no touch, and neither does anything inside it.
        if (v.visibility != View.VISIBLE) return null
        if (v is ViewGroup) {
            // Children are sorted by z and then by index, and then tried in reverse, so the
            // highest z gets the touch first and, at equal z, the child added last does.
            val children = (0 until v.childCount).map(v::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index }))
            for (c in children.reversed().map { it.value }) {
                // The point is turned into the child's coordinates; example: x 50 with no scroll,
                // a child left of 30 and no translation gives cx 20.
                val cx = x + v.scrollX - c.left - c.translationX
                val cy = y + v.scrollY - c.top - c.translationY
                // The first child that holds the point and yields a clickable view wins; when none
                // does, v itself is considered.
                if (cx >= 0 && cy >= 0 && cx < c.width && cy < c.height) target(c, cx, cy)?.let { return it }
            }
        }
        return v.takeIf { it.isClickable || it.isLongClickable }
    }

    /** A real touch (down and up) at the middle of [v], through the activity's window. */
    private fun touch(activity: Activity, v: View) {
        // The location is taken in the window because the events go to the window's decor view.
        val at = IntArray(2).also(v::getLocationInWindow)
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time and use no meta state, so the pair reads as a single
            // tap.
            val e = MotionEvent.obtain(now, now, action, x, y, 0)
            activity.window.decorView.dispatchTouchEvent(e)
            e.recycle()
        }
        // Idling runs the focus change and click handlers that the tap posted.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
