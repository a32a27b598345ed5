package com.dratarel.djp.presentation.utils.number

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import util.config.AppConfig

/** The character at index, as the input form reads the configured separators. */
fun String.charAt(index: Int): Char = this[index]

/**
 * Shows an integer with the configured group separator every three digits ("1234567" is shown
 * as "1.234.567"); a leading minus is kept. The typed text itself is not changed.
 */
class IntegerVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText = groupDigits(text.text, text.text.length)
}

/**
 * Like IntegerVisualTransformation for the part before the configured decimal separator; the
 * separator and the decimals are shown as typed.
 */
class DecimalInputVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val separator = AppConfig.config?.input?.decimalSeparator ?: ","
        // Without a decimal separator the whole text is grouped.
        val end = text.text.indexOf(separator).takeIf { it >= 0 } ?: text.text.length
        return groupDigits(text.text, end)
    }
}

/**
 * Inserts the group separator into the digits of original[0, end); characters from end on are
 * copied unchanged. The offset mapping counts the inserted separators on both sides.
 */
private fun groupDigits(original: String, end: Int): TransformedText {
    val group = AppConfig.config?.input?.groupSeparator ?: "."
    val start = if (original.startsWith("-")) 1 else 0
    // Counts the characters before end without the minus; grouping only starts above three.
    val digits = (end - start).coerceAtLeast(0)
    // insertedBefore[i]: separators placed before original index i
    val insertedBefore = IntArray(original.length + 1)
    val out = StringBuilder()
    var count = 0
    for (i in original.indices) {
        // For "1234567", end 7: a separator goes before index 1 and index 4 (end - i is 6 and 3),
        // giving "1.234.567". None ever goes before the first digit.
        if (i in (start + 1) until end && (end - i) % 3 == 0 && digits > 3) {
            out.append(group)
            count += group.length
        }
        // Recorded after the separator, so a cursor before a digit lands after its separator.
        insertedBefore[i] = count
        out.append(original[i])
    }
    insertedBefore[original.length] = count
    val mapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = offset + insertedBefore[offset]

        override fun transformedToOriginal(offset: Int): Int {
            var original = 0
            // Finds the last original index whose transformed position is still before offset. In
            // "1.234", transformed offset 2 maps back to original 1.
            while (original < insertedBefore.size - 1 && original + insertedBefore[original + 1] < offset) original++
            return original.coerceAtMost(insertedBefore.size - 1)
        }
    }
    return TransformedText(AnnotatedString(out.toString()), mapping)
}
