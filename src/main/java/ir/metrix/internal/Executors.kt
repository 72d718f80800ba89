/*
 * Wraps the SDK's shared executors in small functions, so callers pick a thread by function name
 * instead of reaching into MetrixExecutors.
 */
package ir.metrix.internal

import ir.metrix.internal.utils.common.Time
import java.util.concurrent.ExecutorService

/**
 * Runs [f] on the single computation thread, where most SDK work happens one task at a time.
 */
internal fun cpuExecutor(f: () -> Unit) {
    // Wrapping f in a lambda turns the Kotlin function into the Runnable that execute expects.
    MetrixExecutors.cpu.execute { f() }
}

/**
 * Runs [f] on the computation thread once [delay] has passed.
 */
internal fun cpuExecutor(delay: Time, f: () -> Unit) {
    // The Time value goes to the cpu executor's schedule unchanged, together with f.
    MetrixExecutors.cpu.schedule(delay, f)
}

/**
 * Posts [f] to the main thread; listeners of the app are called here.
 */
internal fun uiExecutor(f: () -> Unit) {
    MetrixExecutors.ui.execute { f() }
}

/**
 * The executor for blocking IO, such as the HTTP client's calls.
 */
internal fun ioExecutor(): ExecutorService = MetrixExecutors.io
