/*
 * Shared executors: a single-thread cpu pool, a two-thread io pool and the main-thread ui
 * executor.
 */
package ir.metrix.internal

internal object MetrixExecutors {
    val cpu = MetrixExecutor("computation thread")
    val io = MetrixExecutor("io thread", 2)
    val ui = MainExecutor()
}
