/*
 * Zero-argument click handler that sends an Operation action carrying Divide to onAction each time
 * it is invoked.
 */
package ir.privolor.composecalculator

import ir.privolor.composecalculator.Utils.CalculatorAction
import ir.privolor.composecalculator.Utils.CalculatorOperation

private class DivideClick(
    private val onAction: (CalculatorAction) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(CalculatorAction.Operation(CalculatorOperation.Divide))
}
