package ir.privolor.composecalculator.Utils

/** A key press on the calculator keypad, handled by CalculatorViewModel.onAction. */
sealed class CalculatorAction {
    /** Appends digits (or "." / "000") to the operand being typed. */
    data class Number(val number: String) : CalculatorAction()
    /** Sets, or after a complete pair of operands chains, the pending operation. */
    data class Operation(val operation: CalculatorOperation) : CalculatorAction()
    object Clear : CalculatorAction()
    object Backspace : CalculatorAction()
    object Decimal : CalculatorAction()
    object Percent : CalculatorAction()
    /**
     * Calculate reports through onResult itself. The other actions report only while no operation
     * is pending.
     */
    object Calculate : CalculatorAction()
}
