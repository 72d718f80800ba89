/*
 * Zero-argument click handler that forwards the Calculate action to onAction on every invocation.
 */
package ir.privolor.composecalculator

import ir.privolor.composecalculator.Utils.CalculatorAction

private class CalculateClick(
    private val onAction: (CalculatorAction) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(CalculatorAction.Calculate)
}
