package ir.privolor.composecalculator.Utils

/** The four binary operations; symbol is what the display shows between the operands. */
sealed class CalculatorOperation(val symbol: String) {
    object Add : CalculatorOperation("+")
    /**
     * Subtract's symbol is the same "-" that marks a negative first operand.
     */
    object Subtract : CalculatorOperation("-")
    object Multiply : CalculatorOperation("×")
    object Divide : CalculatorOperation("/")
}
