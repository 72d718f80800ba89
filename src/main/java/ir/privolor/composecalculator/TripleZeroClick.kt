/*
 * Zero-argument click handler that sends "000" as one Number action, so three zeros arrive in a
 * single call.
 */
package ir.privolor.composecalculator

import ir.privolor.composecalculator.Utils.CalculatorAction

private class TripleZeroClick(
    private val onAction: (CalculatorAction) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(CalculatorAction.Number("000"))
}
