/*
 * Evaluates an arithmetic expression string to a double with a one-shot recursive-descent parser
 * built as an anonymous object. The cursor state (pos, ch) lives in that object, parse() reads the
 * first character, and parseExpression, parseTerm and parseFactor call each other in order of
 * precedence. mashinHesabString wraps the evaluation, formats the result to at most two decimals,
 * and turns any exception into a Persian error word.
 */
package ir.pelrotro.wave.PayWebPart;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Pay_Extera {

    public static double mashinHesab(final String str) {
        Log.d("str", str);
        // Blank or all-space input returns 0 without parsing.
        if (str.trim().length() == 0) return 0;
        return new Object() {
            // pos starts at -1 so the first nextChar() lands on index 0. ch becomes -1 once the
            // input runs out.
            int pos = -1, ch;

            void nextChar() {
                ch = (++pos < str.length()) ? str.charAt(pos) : -1;
            }

            boolean eat(int charToEat) {
                while (ch == ' ') nextChar();
                if (ch == charToEat) {
                    nextChar();
                    return true;
                }
                return false;
            }

            double parse() {
                nextChar();
                double x = parseExpression();
                if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char) ch);
                return x;
            }

            // Grammar:
            // expression = term | expression `+` term | expression `-` term
            // term = factor | term `×` factor | term `÷` factor
            // factor = `+` factor | `-` factor | `(` expression `)`
            //        | number | functionName factor | factor `^` factor

            double parseExpression() {
                double x = parseTerm();
                // The loop makes + and − left-associative: "8-3-2" gives (8-3)-2 = 3. Both the
                // ASCII hyphen and the Unicode minus sign subtract.
                for (; ; ) {
                    if (eat('+')) x += parseTerm(); // addition
                    else if (eat('−') || eat('-')) x -= parseTerm(); // subtraction
                    else return x;
                }
            }

            double parseTerm() {
                double x = parseFactor();
                // Each operand comes from parseFactor, so "2+3×4" evaluates 3×4 first and returns
                // 14. Only × and ÷ are operators here, so an ASCII * is left unread and parse()
                // throws on it.
                for (; ; ) {
                    if (eat('×')) x *= parseFactor(); // multiplication
                    else if (eat('÷')) x /= parseFactor(); // division
                    else return x;
                }
            }

            double parseFactor() {
                if (eat('+')) return parseFactor(); // unary plus
                // Unary minus applies to the whole following factor, exponent included, so "-2^2"
                // is -4.
                if (eat('−') || eat('-')) return -parseFactor(); // unary minus

                double x;
                int startPos = this.pos;
                if (eat('(')) { // parentheses
                    x = parseExpression();
                    eat(')');
                } else if ((ch >= '0' && ch <= '9') || ch == '.') { // numbers
                    while ((ch >= '0' && ch <= '9') || (ch == '.')) nextChar();
                    x = Double.parseDouble(str.substring(startPos, this.pos));
                } else if ((ch >= 'a' && ch <= 'z')) { // functions
                    while (ch >= 'a' && ch <= 'z') nextChar();
                    String func = str.substring(startPos, this.pos);
                    // The argument is a single factor, so "sin 30+1" is sin(30)+1. Trig functions
                    // take degrees, so sin 30 gives 0.5.
                    x = parseFactor();
                    if (func.equals("sqrt")) x = Math.sqrt(x);
                    else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                    else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                    else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                    else throw new RuntimeException("Unknown function: " + func);
                } else {
                    throw new RuntimeException("Unexpected: " + (char) ch);
                }

                // The exponent is parsed by a recursive parseFactor, so powers group right to
                // left: "2^3^2" is 2^9 = 512.
                if (eat('^')) x = Math.pow(x, parseFactor()); // exponentiation

                return x;
            }
        }.parse();
    }

    public static String mashinHesabString(final String str) {
        // Locale.ENGLISH keeps a dot separator and Latin digits. "#.##" drops trailing zeros, so
        // 10÷4 prints "2.5" and 10÷3 prints "3.33".
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        try {
            return df.format(mashinHesab(str));
        } catch (Exception e) {
            Log.e("mashinHesabString", "Error:" + str);
            e.printStackTrace();
            return "خطا";
        }

    }


}
