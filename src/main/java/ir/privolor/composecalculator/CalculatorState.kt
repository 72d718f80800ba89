package ir.privolor.composecalculator

import ir.privolor.composecalculator.Utils.CalculatorOperation

/** What the display shows: the first operand, the pending operation and the second operand. */
data class CalculatorState(
    val number1: String = "",
    val number2: String = "",
    val operation: CalculatorOperation? = null,
)
