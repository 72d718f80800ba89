/*
 * Contract for supplying dependencies to an instance after something else has constructed it.
 */
package ir.metrix.internal.utils.common.di

/**
 * Fills the fields of an object that was not built through a Provider (for example a Worker that
 * WorkManager creates).
 */
interface FieldsInjector<T> {
    fun injectFields(instance: T)
}
