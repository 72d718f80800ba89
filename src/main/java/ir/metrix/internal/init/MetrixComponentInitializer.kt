/*
 * Two-phase start contract for an SDK module; a subclass needs a no-argument constructor, since
 * MetrixInitProvider creates it by class name.
 */
package ir.metrix.internal.init

import android.content.Context

/**
 * Starts one SDK module. [preInitialize] builds and registers the module's component, in
 * dependency order; [postInitialize] runs once every module is pre-initialized, on the SDK's
 * computation thread, and starts the module's work.
 */
abstract class MetrixComponentInitializer {
    abstract fun preInitialize(context: Context)

    /**
     * Does nothing by default, for modules that have no work to start.
     */
    open fun postInitialize(context: Context) {}
}
