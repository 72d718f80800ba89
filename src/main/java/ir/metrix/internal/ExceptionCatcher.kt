/*
 * Installs a process-wide uncaught exception handler that sorts crashes by where they came from.
 * Exceptions whose stack trace, or the stack trace of any cause in the chain, mentions SDK classes
 * are logged and sent to the crash reporter through reportError. All other exceptions go to the
 * handler that was installed before. The executors also call reportError directly for failed
 * tasks.
 */
package ir.metrix.internal

import ir.metrix.internal.di.MetrixInternalComponent
import ir.metrix.internal.log.Mlog

internal object ExceptionCatcher {
    // Attempts to verify if a given exception is related to Metrix, returning true in that case.
    // It checks the stacktrace to confidently deduce whether the cause is on Metrix side or not.
    private fun isItCausedByUs(e: Throwable): Boolean {
        if (e.stackTrace.any { it.className.contains("ir.metrix") }) {
            return true
        }
        // Drops the last two segments of the class name, so a.b.c.MetrixInternals gives a.b, and
        // any frame under that prefix counts as the SDK's own.
        val sourcePackageName = MetrixInternals::class.java.canonicalName
            ?.substringBeforeLast('.')?.substringBeforeLast('.')
        if (sourcePackageName != null && e.stackTrace.any { it.className.contains(sourcePackageName) }) {
            return true
        }
        if (e.cause != null) {
            return isItCausedByUs(e.cause ?: Throwable())
        }
        return false
    }

    fun registerUnhandledMetrixExceptionCatcher() {
        // The old handler is captured before it is replaced so that foreign exceptions still reach
        // it; if there was none, they are ignored.
        val previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            cpuExecutor {
                if (isItCausedByUs(e)) {
                    reportError(thread.name, e)
                } else {
                    previousExceptionHandler?.uncaughtException(thread, e)
                }
            }
        }
    }

    fun reportError(threadName: String = "", throwable: Throwable) {
        val exception = MetrixUnhandledException(throwable)
        Mlog.wtf(
            "Metrix",
            "Unhandled exception occurred in Metrix SDK",
            exception,
            "Thread" to threadName
        )
        MetrixInternals.getComponent(MetrixInternalComponent::class.java)
            ?.crashReporter()
            ?.reportError(throwable)
    }
}
