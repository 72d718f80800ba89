package ir.privolor.composecalculator

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import ir.privolor.composecalculator.Utils.CalculatorAction
import ir.privolor.composecalculator.Utils.CalculatorOperation
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * State and arithmetic of the Calculator composable. Operands are kept as typed text and computed
 * with BigDecimal, so money amounts do not pick up binary rounding errors.
 *
 * onResult hears the value the calculator currently stands for: the typed number while no
 * operation is pending, and the result after "=". With roundResult the result is rounded to a
 * whole number (half up), otherwise it keeps up to [MAX_FRACTION] decimals.
 */
class CalculatorViewModel : ViewModel() {

    /**
     * Only onAction changes the state.
     */
    var state by mutableStateOf(CalculatorState())
        private set

    /**
     * Does nothing until the host sets it.
     */
    var onResult: (String) -> Unit = {}
    var roundResult: Boolean = false

    /** Plain format (no grouping, '.' as the point) used to replay a default value as key presses. */
    val df = DecimalFormat("0.######", DecimalFormatSymbols(Locale.US))

    fun onAction(action: CalculatorAction) {
        when (action) {
            is CalculatorAction.Number -> enterNumber(action.number)
            is CalculatorAction.Decimal -> enterDecimal()
            is CalculatorAction.Clear -> state = CalculatorState()
            is CalculatorAction.Backspace -> backspace()
            is CalculatorAction.Operation -> enterOperation(action.operation)
            is CalculatorAction.Percent -> percent()
            is CalculatorAction.Calculate -> {
                // calculate() reports on its own. Falling through would report the same value a
                // second time, since a finished calculation leaves no pending operation.
                calculate()
                return
            }
        }
        // With no pending operation the display is a single number, which is the current value.
        if (state.operation == null) onResult(state.number1)
    }

    private fun enterNumber(number: String) {
        // A "." sent as a Number key acts as the Decimal key.
        if (number == ".") {
            enterDecimal()
            return
        }
        if (state.operation == null) {
            state = state.copy(number1 = appendDigits(state.number1, number))
        } else {
            state = state.copy(number2 = appendDigits(state.number2, number))
        }
    }

    private fun appendDigits(current: String, digits: String): String {
        // Only digits count toward the limit, not the sign or the point. With 13 digits typed,
        // "000" is refused whole, because 13 + 3 > 15, although two zeros would fit.
        if (current.replace("-", "").replace(".", "").length + digits.length > MAX_DIGITS) return current
        // A lone leading zero is replaced rather than followed: "0" then "7" gives "7".
        if (current == "0") return if (digits.trimStart('0').isEmpty()) "0" else digits.trimStart('0')
        // Zeros typed into an empty operand give a single "0", so "000" as the first key gives
        // "0".
        if (current.isEmpty() && digits.trimStart('0').isEmpty()) return "0"
        return current + digits
    }

    private fun enterDecimal() {
        if (state.operation == null) {
            // A point on an empty operand gives "0.". A second point is ignored.
            if (!state.number1.contains(".")) state = state.copy(number1 = state.number1.ifEmpty { "0" } + ".")
        } else {
            if (!state.number2.contains(".")) state = state.copy(number2 = state.number2.ifEmpty { "0" } + ".")
        }
    }

    private fun backspace() {
        state = when {
            // Backspace deletes from the right: first the second operand's characters, then the
            // operation, then the first operand.
            state.number2.isNotEmpty() -> state.copy(number2 = state.number2.dropLast(1))
            state.operation != null -> state.copy(operation = null)
            else -> state.copy(number1 = state.number1.dropLast(1))
        }
    }

    private fun enterOperation(operation: CalculatorOperation) {
        // A lone "-" is not yet a number, so operations other than Subtract are ignored until a
        // digit follows.
        if (state.number1.isEmpty() || state.number1 == "-") {
            // A leading minus starts a negative first operand.
            if (operation == CalculatorOperation.Subtract) state = state.copy(number1 = "-")
            return
        }
        // A complete pair is evaluated first, so "2+3+" continues from 5.
        if (state.number2.isNotEmpty()) calculate()
        // If a division by zero was refused above, the operands stay and only the operation
        // changes: 5/0 then "+" shows 5+0.
        if (state.number1.isNotEmpty()) state = state.copy(operation = operation)
    }

    /**
     * Percent of the operand being typed. For "+" and "-" the second operand becomes that percent of
     * the first (200+10% is 200+20); otherwise the operand is divided by 100.
     */
    private fun percent() {
        val operation = state.operation
        if (operation != null && state.number2.isNotEmpty()) {
            // An operand that does not parse, such as a lone "." or "-", leaves the state
            // unchanged.
            val second = state.number2.toBigDecimalOrNull() ?: return
            val value = if (operation == CalculatorOperation.Add || operation == CalculatorOperation.Subtract) {
                val first = state.number1.toBigDecimalOrNull() ?: return
                first.multiply(second).divide(HUNDRED, MathContext.DECIMAL64)
            } else {
                second.divide(HUNDRED, MathContext.DECIMAL64)
            }
            // Percent values keep up to six decimals whatever roundResult says. Rounding applies
            // only to results of "=" and of chaining.
            state = state.copy(number2 = format(value, rounded = false))
        } else if (operation == null && state.number1.isNotEmpty()) {
            val first = state.number1.toBigDecimalOrNull() ?: return
            state = state.copy(number1 = format(first.divide(HUNDRED, MathContext.DECIMAL64), rounded = false))
        }
    }

    private fun calculate() {
        val operation = state.operation
        val first = state.number1.toBigDecimalOrNull()
        val second = state.number2.toBigDecimalOrNull()
        if (operation == null || first == null || second == null) {
            // Nothing to evaluate: "=" reports the number on display.
            if (operation == null && first != null) onResult(format(first, roundResult))
            return
        }
        val result = when (operation) {
            CalculatorOperation.Add -> first.add(second)
            CalculatorOperation.Subtract -> first.subtract(second)
            CalculatorOperation.Multiply -> first.multiply(second)
            CalculatorOperation.Divide -> {
                // Division by zero is refused; the operands stay for the user to correct.
                if (second.signum() == 0) return
                // Without a MathContext, 1/3 would throw for its non-terminating expansion.
                // DECIMAL64 keeps 16 significant digits, and format then cuts to six decimals,
                // giving 0.333333.
                first.divide(second, MathContext.DECIMAL64)
            }
        }
        val text = format(result, roundResult)
        // The result becomes the first operand of a fresh state. A following digit is appended to
        // it: a result of 5 followed by "3" gives 53.
        state = CalculatorState(number1 = text)
        onResult(text)
    }

    private fun format(value: BigDecimal, rounded: Boolean): String {
        // HALF_UP rounds halves away from zero, so 2.5 gives "3" and -2.5 gives "-3". Unrounded,
        // 0.1234567 gives "0.123457".
        val scaled = if (rounded) value.setScale(0, RoundingMode.HALF_UP)
        else value.setScale(MAX_FRACTION, RoundingMode.HALF_UP)
        // stripTrailingZeros turns 100 into 1E+2, and toPlainString shows that as "100".
        return scaled.stripTrailingZeros().toPlainString()
    }

    companion object {
        /**
         * The digit limit applies to each operand separately, excluding the sign and the point.
         */
        private const val MAX_DIGITS = 15
        private const val MAX_FRACTION = 6
        private val HUNDRED = BigDecimal(100)
    }
}
