/*
 * Returns null for any argument, so every input maps to null.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

object DyasDefaultKey : (Any) -> Nothing? {
    override fun invoke(p1: Any): Nothing? = null
}
