package ir.metrix.internal

import android.os.Handler
import android.os.Looper
import ir.metrix.internal.utils.common.Time

internal class MainExecutor : MetrixExecutor("ui thread") {
    override fun execute(command: Runnable) {
        // Each call creates a new Handler on the main looper, so the command always runs on the
        // main thread.
        Handler(Looper.getMainLooper()).post {
            try {
                command.run()
            } catch (e: Throwable) {
                ExceptionCatcher.reportError(name, e)
            }
        }
    }

    // The delay is kept by the main looper as well, so delayed work also runs on the main thread.
    override fun schedule(delay: Time, f: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ execute { f() } }, delay.toMillis())
    }
}
