/*
 * Key function that returns null for any item given.
 */
package ir.pelrotro.wave.compose.screen.common

object NullItemKey : (Any?) -> Any? {
    override fun invoke(items: Any?) = null
}
