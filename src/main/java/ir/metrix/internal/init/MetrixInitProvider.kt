/*
 * Starts every SDK module in two passes when the process starts. The first pass orders the
 * descriptors by dependency, creates each initializer by reflection and pre-initializes it, and
 * records which modules started. A module is skipped when its class is absent, when it throws, or
 * when one of its dependencies did not start. If the internal component was registered, the second
 * pass is one task on the CPU executor. That task marks pre-init complete, runs the successful
 * initializers' postInitialize in the same order, and then marks post-init complete.
 */
package ir.metrix.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import ir.metrix.internal.MetrixInternals
import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.di.MetrixInternalComponent

/**
 * Starts the SDK when the app process starts, before the Application's onCreate. It must be
 * declared in the app manifest (not exported). It serves no data.
 *
 * The modules are listed as [ComponentDescriptor]s and their initializers made by class name, so
 * a module missing from the build is skipped together with the modules that depend on it.
 */
class MetrixInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // With no context nothing can be initialized, so the provider reports that it did not
        // load.
        val context = context ?: return false
        initialize(context)
        return true
    }

    private fun initialize(context: Context) {
        // Kept in start order, so postInitialize later runs in the same order as preInitialize.
        val initialized = mutableListOf<MetrixComponentInitializer>()
        // Names of modules whose preInitialize returned without throwing; each later descriptor
        // checks its dependencies against this set.
        val started = mutableSetOf<String>()
        for (descriptor in sortByDependencies(MODULES)) {
            // Modules left at the end by sortByDependencies also land here. For example, if A
            // needs B and B needs A, neither name is ever in started, so both are skipped.
            if (!started.containsAll(descriptor.dependencies)) {
                Log.w(LOG_TAG, "Skipping ${descriptor.name}: a module it needs did not start")
                continue
            }
            // Catching Throwable covers a class missing from the build as well as any error in
            // preInitialize. In both cases the name is not added to started, so every module
            // depending on it is skipped too.
            try {
                val initializer = Class.forName(descriptor.initializerClass)
                    .getDeclaredConstructor().newInstance() as MetrixComponentInitializer
                initializer.preInitialize(context)
                initialized.add(initializer)
                started.add(descriptor.name)
            } catch (e: Throwable) {
                Log.e(LOG_TAG, "Initializing ${descriptor.name} failed", e)
            }
        }

        // If no MetrixInternalComponent was registered, no module gets post-initialized and
        // neither lifecycle mark is set.
        val globalLifecycle = MetrixInternals.getComponent(MetrixInternalComponent::class.java)
            ?.globalLifecycle() ?: return
        // Each postInitialize is guarded on its own, so one failure neither stops the others nor
        // prevents postInitCompleted.
        cpuExecutor {
            globalLifecycle.preInitCompleted()
            initialized.forEach { initializer ->
                try {
                    initializer.postInitialize(context)
                } catch (e: Throwable) {
                    Log.e(LOG_TAG, "Starting ${initializer.javaClass.simpleName} failed", e)
                }
            }
            globalLifecycle.postInitCompleted()
        }
    }

    /**
     * Orders the modules so each comes after the ones it depends on; a dependency cycle or an
     * unknown dependency leaves the modules involved at the end, where they are skipped.
     */
    private fun sortByDependencies(descriptors: List<ComponentDescriptor>): List<ComponentDescriptor> {
        val sorted = mutableListOf<ComponentDescriptor>()
        val remaining = descriptors.toMutableList()
        while (remaining.isNotEmpty()) {
            // Takes the first remaining descriptor whose dependencies are all sorted already, so
            // declaration order breaks ties. With MODULES as declared the result is Core,
            // Lifecycle, Referrer, Metrix. When no descriptor is ready, the loop stops.
            val ready = remaining.firstOrNull { d -> d.dependencies.all { dep -> sorted.any { it.name == dep } } }
                ?: break
            sorted.add(ready)
            remaining.remove(ready)
        }
        // Unsortable descriptors are appended rather than dropped, so initialize still meets them
        // and logs why they were skipped.
        return sorted + remaining
    }

    /**
     * ContentProvider requires these overrides; each one returns null or zero and touches no
     * storage.
     */
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    private companion object {
        const val LOG_TAG = "Metrix"

        /**
         * Dependency names must match a descriptor name exactly. Initializer classes are looked up
         * by these strings, so renaming or moving a class means changing its string here.
         */
        val MODULES = listOf(
            ComponentDescriptor("Core", "ir.metrix.internal.CoreInitializer"),
            ComponentDescriptor("Lifecycle", "ir.metrix.lifecycle.LifecycleInitializer", listOf("Core")),
            ComponentDescriptor("Referrer", "ir.metrix.referrer.ReferrerInitializer", listOf("Core")),
            ComponentDescriptor("Metrix", "ir.metrix.MetrixInitializer", listOf("Core", "Lifecycle", "Referrer"))
        )
    }
}
