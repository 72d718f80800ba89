/*
 * Wraps onCloseClick as a function object that forwards each call unchanged.
 */
package ir.pelrotro.wave.compose.component.bankSms

internal class HelpCloseAction(
    private val onCloseClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }
}
