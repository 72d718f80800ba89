package ir.pelrotro.wave

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor

/**
 * A Robolectric plugin (registered in META-INF/services) that runs on the main thread before each test. Compose's
 * main-thread dispatcher (AndroidUiDispatcher.Main) lives for the whole JVM, while Robolectric empties the main
 * looper between tests: when a test ends with a dispatch of it posted but not yet run (work a background thread
 * handed to the main thread, such as Compose's snapshot notifications), the dispatcher keeps believing that its
 * dispatch is on the way and never posts again, and the next test of the class never gets idle. This runs that
 * dispatch here instead.
 */
class ComposeDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = AndroidUiDispatcher::class.java
        // This reads the `by lazy` delegate behind Main, so the check does not create the
        // dispatcher when no test has used it.
        val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        // A dispatcher that was never created can have nothing pending.
        if (!main.isInitialized()) return
        // Main's interceptor is the AndroidUiDispatcher itself, whose private fields are read
        // below.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Only a dispatch the dispatcher believes is posted needs running. Otherwise it posts
        // again on its own.
        if (!type.getDeclaredField("scheduledTrampolineDispatch").apply { isAccessible = true }.getBoolean(dispatcher)) return
        (type.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher) as Runnable).run()
    }
}
