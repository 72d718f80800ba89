package ir.pelrotro.calculatorlibe

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * A small calculator dialog for a number field: the user builds an expression of + − × ÷ (with
 * parentheses), sees its value while typing, and "تایید" writes the value into the EditText.
 */
class CalculatorDialog private constructor(
    private val activity: Activity,
    private val target: EditText,
    private val title: String,
    startFromText: Boolean,
    private val roundResult: Boolean,
) {
    /**
     * The expression as typed, using the keypad's symbols (− × ÷), not the ASCII ones.
     */
    private val expr = StringBuilder()
    private lateinit var exprView: TextView
    private lateinit var resultView: TextView

    init {
        if (startFromText) {
            // Both comma characters, "," and "٬", are dropped, so a grouped "1,250" starts the
            // expression as 1250.
            val current = toEnglishDigits(target.text.toString()).replace(",", "").replace("٬", "").trim()
            // A field that does not hold a plain number leaves the expression empty.
            if (current.toBigDecimalOrNull() != null) expr.append(current)
        }
    }

    private fun show() {
        val dp = { v: Int -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), activity.resources.displayMetrics).toInt() }
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(12), dp(8), dp(12), dp(4))
            // Kept left to right even in a right-to-left locale, so the expression and keypad read
            // as on a calculator.
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        exprView = TextView(activity).apply {
            gravity = Gravity.END
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            minLines = 1
        }
        resultView = TextView(activity).apply {
            gravity = Gravity.END
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            alpha = 0.7f
        }
        root.addView(exprView)
        root.addView(resultView)
        val grid = GridLayout(activity).apply { columnCount = 4 }
        // Four columns: the keys fill the grid row by row in this order.
        val keys = listOf("C", "(", ")", "⌫", "7", "8", "9", "÷", "4", "5", "6", "×", "1", "2", "3", "−", "0", "00", ".", "+")
        for (k in keys) {
            val b = Button(activity).apply {
                text = k
                isAllCaps = false
                setTypeface(typeface, Typeface.BOLD)
                setOnClickListener { onKey(k) }
            }
            // Width 0 with weight 1 in both specs shares each row equally among the four columns.
            grid.addView(b, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply {
                width = 0
            })
        }
        root.addView(grid)
        refresh()
        AlertDialog.Builder(activity)
            .setTitle(title.ifBlank { "ماشین حساب" })
            .setView(root)
            .setPositiveButton("تایید") { _, _ ->
                val value = evaluate(expr.toString()) ?: return@setPositiveButton
                // Reached only when the expression has a value; otherwise the field keeps its
                // text.
                target.setText(format(value))
                // Puts the cursor after the new text.
                target.setSelection(target.text.length)
            }
            .setNegativeButton("بستن", null)
            .show()
    }

    private fun onKey(k: String) {
        when (k) {
            "C" -> expr.setLength(0)
            "⌫" -> if (expr.isNotEmpty()) expr.setLength(expr.length - 1)
            "+", "−", "×", "÷" -> {
                // A second operator in a row replaces the first; only a minus may start the expression.
                if (expr.isNotEmpty() && expr.last() in OPERATORS) expr.setLength(expr.length - 1)
                // For example, "5×" followed by "+" gives "5+". On an empty expression only "−" is
                // taken.
                if (expr.isNotEmpty() || k == "−") expr.append(k)
            }
            else -> expr.append(k)
        }
        refresh()
    }

    private fun refresh() {
        exprView.text = expr.toString()
        val v = evaluate(expr.toString())
        // While the expression is incomplete, as in "5+", evaluate gives null and the result line
        // stays blank.
        resultView.text = if (v == null || expr.isEmpty()) "" else "= " + format(v)
    }

    private fun format(v: BigDecimal): String {
        // With roundResult, 2.5 gives "3". Otherwise 1÷3 gives "0.3333" and 2.50 gives "2.5".
        // toPlainString prints 100 as "100", not the "1E+2" that stripTrailingZeros would give.
        val r = if (roundResult) v.setScale(0, RoundingMode.HALF_UP) else v.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros()
        return r.toPlainString()
    }

    companion object {
        private val OPERATORS = charArrayOf('+', '−', '×', '÷')

        /** Opens the calculator on editText's current value; the value replaces the field's text. */
        fun easyCalculate(activity: Activity, editText: EditText, roundResult: Boolean) =
            easyCalculate(activity, editText, "", true, roundResult)

        /**
         * title: dialog title ("" for the default); startFromText: start from the field's current
         * number; roundResult: write a whole number (half up) instead of up to four decimals.
         */
        fun easyCalculate(activity: Activity, editText: EditText, title: String, startFromText: Boolean, roundResult: Boolean) {
            CalculatorDialog(activity, editText, title, startFromText, roundResult).show()
        }

        private fun toEnglishDigits(s: String): String {
            val sb = StringBuilder(s.length)
            // Each Persian or Arabic-Indic digit maps by its offset from that script's zero, so
            // '۷' becomes '7'. Other characters pass through.
            for (c in s) sb.append(
                when (c) {
                    in '۰'..'۹' -> '0' + (c - '۰')
                    in '٠'..'٩' -> '0' + (c - '٠')
                    else -> c
                }
            )
            return sb.toString()
        }

        /** Value of an expression of numbers, + − × ÷ (also - * /) and parentheses; null when it cannot be read. */
        fun evaluate(expression: String): BigDecimal? {
            // ASCII operators become the keypad's symbols, so typed and pasted text parse alike.
            // Spaces and commas are removed.
            val s = toEnglishDigits(expression).replace(",", "").replace(" ", "")
                .replace('-', '−').replace('*', '×').replace('/', '÷')
            if (s.isEmpty()) return null
            return try {
                val p = Parser(s)
                val v = p.expr()
                // Text left over, as in "2)3", makes the whole expression unreadable instead of
                // giving a partial value.
                if (p.pos != s.length) null else v
            } catch (e: ArithmeticException) {
                null
            } catch (e: NumberFormatException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        }
    }

    /** Recursive descent: expr = term {(+|−) term}, term = factor {(×|÷) factor}, factor = [−] (number | "(" expr ")"). */
    private class Parser(val s: String) {
        var pos = 0

        /**
         * Lowest precedence: "2+3×4" is 2 + (3×4) = 14, and "8−2−1" groups from the left to give
         * 5.
         */
        fun expr(): BigDecimal {
            var v = term()
            while (pos < s.length && (s[pos] == '+' || s[pos] == '−')) {
                val op = s[pos++]
                val r = term()
                v = if (op == '+') v.add(r) else v.subtract(r)
            }
            return v
        }

        fun term(): BigDecimal {
            var v = factor()
            while (pos < s.length && (s[pos] == '×' || s[pos] == '÷')) {
                val op = s[pos++]
                val r = factor()
                // Division keeps 16 significant digits (DECIMAL64), so 1÷3 is 0.3333333333333333.
                v = if (op == '×') v.multiply(r) else v.divide(r, MathContext.DECIMAL64)
            }
            return v
        }

        fun factor(): BigDecimal {
            // Nothing left where a factor is needed, as after a trailing operator in "2+", fails
            // this check.
            check(pos < s.length)
            // A leading minus binds tighter than × and ÷: "−2×3" is (−2)×3, and "−−2" is 2.
            if (s[pos] == '−') {
                pos++
                return factor().negate()
            }
            if (s[pos] == '(') {
                pos++
                val v = expr()
                // A missing closing parenthesis at the end is tolerated while typing.
                if (pos < s.length) {
                    // Anything other than ")" here is an error, as in "(2(3".
                    check(s[pos] == ')')
                    pos++
                }
                return v
            }
            val start = pos
            while (pos < s.length && (s[pos].isDigit() || s[pos] == '.')) pos++
            check(pos > start)
            // A factor needs at least one digit or dot. BigDecimal then rejects a lone "." or a
            // second dot.
            return BigDecimal(s.substring(start, pos))
        }
    }
}
