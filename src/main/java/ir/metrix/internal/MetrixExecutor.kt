/*
 * A named scheduled thread pool that sends the task failures seen in afterExecute to
 * ExceptionCatcher.reportError, tagged with the pool's name. schedule(Time) converts the delay to
 * milliseconds and wraps the lambda in a Runnable.
 */
package ir.metrix.internal

import ir.metrix.internal.utils.common.Time
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal open class MetrixExecutor(
    val name: String,
    size: Int = 1
) : ScheduledThreadPoolExecutor(size) {
    override fun afterExecute(runnable: Runnable, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)
        var t = throwable
        if (t == null && runnable is Future<*>) {
            try {
                // Calling get() on an unfinished future would block this pool thread, while a done
                // future returns or throws at once.
                if (runnable.isDone) {
                    runnable.get()
                }
            } catch (ce: CancellationException) {
                t = ce
            } catch (ee: ExecutionException) {
                // The task's own exception is wrapped here, so the cause is what gets reported.
                t = ee.cause
            } catch (ie: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
        if (t != null) {
            ExceptionCatcher.reportError(name, t)
        }
    }

    open fun schedule(delay: Time, f: () -> Unit) {
        super.schedule(Runnable { f() }, delay.toMillis(), TimeUnit.MILLISECONDS)
    }
}
