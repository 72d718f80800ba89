/*
 * Zero-argument click handler that forwards the Decimal action to onAction on every invocation.
 */
package ir.privolor.composecalculator

import ir.privolor.composecalculator.Utils.CalculatorAction

private class DecimalClick(
    private val onAction: (CalculatorAction) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(CalculatorAction.Decimal)
}
