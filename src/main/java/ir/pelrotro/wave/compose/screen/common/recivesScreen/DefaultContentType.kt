/*
 * Content-type lambda that returns null for any argument it receives.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

internal object DefaultContentType : (Any?) -> Nothing? {
    override fun invoke(index: Any?): Nothing? = null
}
