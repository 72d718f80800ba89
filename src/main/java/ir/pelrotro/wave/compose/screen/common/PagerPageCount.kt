/*
 * Supplies a fixed page count of 3 on every call.
 */
package ir.pelrotro.wave.compose.screen.common

object PagerPageCount : () -> Int {
    override fun invoke(): Int {
        return 3
    }

}
