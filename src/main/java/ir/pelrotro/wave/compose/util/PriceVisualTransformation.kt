/*
 * Shows a price field's raw text through Extra.seRaghmBandi without changing the stored value, and
 * maps cursor positions between the two. The mapping assumes formatting adds only commas, which
 * countSplitter counts.
 */
package ir.pelrotro.wave.compose.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import ir.pelrotro.wave.Other.Extra

import java.util.regex.Pattern

class PriceVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return maskFilter(text)
    }

    private fun maskFilter(text: AnnotatedString): TransformedText {
        val formatted: String = Extra.seRaghmBandi(text.text)
        val numberOffsetTranslator = object : OffsetMapping {
            // Adds the commas in the formatted prefix of the same length. For example, if
            // "1234567" is shown as "1,234,567", offset 4 sees "1,23" with one comma and maps to
            // 5.
            override fun originalToTransformed(offset: Int): Int {
                val offset = offset.coerceIn(0, text.text.length)
                val formattedCountToOffset =
                    countSplitter(formatted.substring(0, offset.coerceIn(0, formatted.length)))

                return (offset + formattedCountToOffset).coerceIn(0, formatted.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                val offset = offset.coerceIn(0, formatted.length)
                // Subtracts the commas before the cursor: offset 5 in "1,234,567" covers "1,234",
                // which maps back to 4.
                val offsetSpaceCount = countSplitter(formatted.substring(0, offset))
                return (offset - offsetSpaceCount).coerceIn(0, text.text.length)
            }
        }

        return TransformedText(
            AnnotatedString(formatted),
            numberOffsetTranslator
        )

    }

    private fun countSplitter(out: String): Int {
        // Counts literal commas only; no other separator is considered.
        val regex = Pattern.compile(",")
        val matcher = regex.matcher(out)

        var count = 0
        while (matcher.find()) count++

        return count;
    }
}
