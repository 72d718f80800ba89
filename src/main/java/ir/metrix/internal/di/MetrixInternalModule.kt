/*
 * Provides the application context to the DI graph, or the given context when that is null.
 */
package ir.metrix.internal.di

import android.content.Context

/**
 * Supplies what the internal component cannot build itself: the application context.
 */
class MetrixInternalModule(private val context: Context) {
    fun providesContext(): Context = context.applicationContext ?: context
}
