package ir.metrix.internal

import android.os.Handler
import android.os.Looper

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
}
