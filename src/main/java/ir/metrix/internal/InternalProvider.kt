package ir.metrix.internal

/**
 * Marks a Provider that belongs to the SDK's internal component and is not meant to be used by
 * other modules directly.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class InternalProvider
