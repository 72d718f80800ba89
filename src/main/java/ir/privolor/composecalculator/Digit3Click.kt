/*
 * Zero-argument click handler that sends the digit "3" as a Number action to onAction.
 */
package ir.privolor.composecalculator

import ir.privolor.composecalculator.Utils.CalculatorAction

private class Digit3Click(
    private val onAction: (CalculatorAction) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(CalculatorAction.Number("3"))
}
