package ir.pelrotro.wave.compose.extension

import android.util.Log

/**
 * Example: "007.5" becomes "0.5" after the first step; "0070" becomes "70"; "000" becomes "" and
 * so returns "0".
 */
fun String.removeLeadingZeros(): String {
	// Remove leading zeros before a decimal point
	var result = this.replaceFirst("^0+(?=\\d+\\.)".toRegex(), "0")
	// Remove remaining leading zeros for non-decimal numbers
	result = result.replaceFirst("^0+(?!\\.)".toRegex(), "")
	// If the result is blank, the original string was all zeros; return "0"
	return if (result.isNotBlank()) result else "0"
}
/**
 * This removes every '-' in the string, not just a leading one.
 */
fun String.abs(): String{
	return this.replace("-", "");
}

/**
 * A string that does not parse as a number counts as zero. For example, "abc".isZero() is true and
 * "abc".isNotZero() is false.
 */
fun String.isZero(): Boolean{
	return (toDoubleOrNull() ?: 0.0) == 0.0
}

fun String.isNotZero(): Boolean{

	return (toDoubleOrNull() ?: 0.0) != 0.0
}

/**
 * An unparseable string is treated as 0.0, so it passes only when containsZero is true. The same
 * rule applies in lessThanZero.
 */
fun String.greaterThanZero(containsZero: Boolean = false): Boolean {
	val num = (toDoubleOrNull() ?: 0.0)
	return if(containsZero){
		num >= 0.0
	}else {
		num > 0.0
	}
}

fun String.lessThanZero(containsZero: Boolean = false): Boolean {
	val num = (toDoubleOrNull() ?: 0.0)
	return if(containsZero){
		num <= 0.0
	}else {
		num < 0.0
	}
}

fun String.normalizeString(): String {
	// Remove control characters (category C)
	return try {
		// If the \p{C} pattern throws, only the ASCII control range is removed instead.
		this.replace(Regex("\\p{C}"), "")
	} catch (exception: Exception) {
		this.replace(Regex("[\\x00-\\x1F\\x7F]"), "")
	}
}

fun String.filterOnlyDigits(supportDecimal: Boolean = true): String {
	if (!supportDecimal) {

		// If supportDecimal is false, filter out only digits.
		return filterTo(StringBuilder()) { it.isDigit() }.toString()
	} else {
		// If supportDecimal is true, we need to ensure there's at most one dot.
		var hasDecimal = false
		// Only the first '.' is kept. Example: "1.2.3a" becomes "1.23". Non-ASCII digits pass too,
		// because isDigit accepts any Unicode decimal digit.
		return filterTo(StringBuilder()) { char ->
			when {
				char.isDigit() -> true // Always allow digits.
				char == '.' && !hasDecimal -> {
					hasDecimal = true // Allow the first decimal point.
					true
				}

				else -> false // Filter out any other characters or additional decimal points.
			}
		}.toString().also {
			Log.d("filterOnlyDigits", "before: $this after: $it")
		}
	}
}
