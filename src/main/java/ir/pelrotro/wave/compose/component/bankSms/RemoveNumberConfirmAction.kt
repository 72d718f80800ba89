/*
 * Wraps onConfirmClick as a function object that forwards each call unchanged.
 */
package ir.pelrotro.wave.compose.component.bankSms

internal class RemoveNumberConfirmAction(
    private val onConfirmClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirmClick()
    }
}
