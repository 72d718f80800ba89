package ir.privolor.composecalculator.Utils

/** Thousands grouping for the calculator display. */
object DigitSeprator {
    /**
     * Puts a comma between each group of three digits of the integer part and keeps the sign and
     * the fraction as typed: "-1234567.50" becomes "-1,234,567.50"; "" stays "".
     */
    fun seRaghmBandi(number: String): String {
        if (number.isEmpty()) return number
        val negative = number.startsWith("-")
        val body = if (negative) number.substring(1) else number
        val pointIndex = body.indexOf('.')
        val intPart = if (pointIndex >= 0) body.substring(0, pointIndex) else body
        val fraction = if (pointIndex >= 0) body.substring(pointIndex) else ""
        // Grouping runs from the right by reversing: "1234567" reversed is "7654321", which chunks
        // to "765", "432" and "1", joins, and reverses back to "1,234,567".
        val grouped = intPart.reversed().chunked(3).joinToString(",").reversed()
        return (if (negative) "-" else "") + grouped + fraction
    }
}
