/*
 * Holds one snapshot of device memory; each part is null when unknown.
 */
package ir.metrix.internal.sentry

internal data class MemoryInfo(
    val total: Long?,
    val free: Long?,
    val lowMemory: Boolean?
)
