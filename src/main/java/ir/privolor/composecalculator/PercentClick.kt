/*
 * Zero-argument click handler that sends the "%" sign as a Number action to onAction.
 */
package ir.privolor.composecalculator

import ir.privolor.composecalculator.Utils.CalculatorAction

private class PercentClick(
    private val onAction: (CalculatorAction) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(CalculatorAction.Number("%"))
}
