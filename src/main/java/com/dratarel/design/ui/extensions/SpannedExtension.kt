/*
 * Converts an Android Spanned into a Compose AnnotatedString. Bold, italic, underline and URL
 * spans become SpanStyle ranges that take their color, size and font family from a given
 * TextStyle. toAnnotatedString copies the plain text first, then adds one style per span over the
 * same character range, and for links it also stores the URL as a string annotation. It is
 * Composable because it reads the link color from the current MaterialTheme.
 */
package com.dratarel.design.ui.extensions

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import com.dratarel.design.ui.linksText

/**
 * Scans the receiver's spans up to the length of spannedText and returns 1 if any URLSpan is
 * found, 0 otherwise.
 */
fun Spanned.getLinkCount(spannedText: Spanned) : Int {
    var linksCount = 0
    for (span in getSpans(0, spannedText.length, Any::class.java)) {
        if(span is URLSpan){
            linksCount = 1
        }
    }
    return linksCount
}

@Composable
fun Spanned.toAnnotatedString(textStyle: TextStyle): AnnotatedString {

    // The text is appended before any styles are added, because addStyle ranges index into the
    // builder's existing text.
    return AnnotatedString.Builder().apply {
        append(this@toAnnotatedString.toString())
        // Here length is the builder's length, which equals the source text's length after the
        // append, so every span of the receiver is covered.
        val spans = getSpans(0, length, Any::class.java)
        spans.forEach {
            // Offsets map one to one because the same text was appended; for example, a bold span
            // over 0..5 of "Hello world" styles "Hello".
            val start = getSpanStart(it)
            val end = getSpanEnd(it)
            when (it) {
                is StyleSpan -> when (it.style) {
                    Typeface.BOLD -> {
                        addStyle(SpanStyle(
                            color = textStyle.color,
                            fontSize = textStyle.fontSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = textStyle.fontFamily
                            ), start, end
                        )
                    }
                    Typeface.BOLD_ITALIC -> {
                        addStyle(SpanStyle(
                            color = textStyle.color,
                            fontSize = textStyle.fontSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = textStyle.fontFamily,
                            fontStyle = FontStyle.Italic
                            ), start, end
                        )
                    }
                    Typeface.ITALIC -> {
                        addStyle(SpanStyle(
                            color = textStyle.color,
                            fontSize = textStyle.fontSize,
                            fontStyle = FontStyle.Italic,
                            fontFamily = textStyle.fontFamily
                            ), start, end
                        )
                    }

                    else -> {
                        addStyle(SpanStyle(
                            color = textStyle.color,
                            fontSize = textStyle.fontSize,
                            fontFamily = textStyle.fontFamily
                            ), start, end
                        )
                    }
                }
                is URLSpan -> {
                    // Links use the theme's linksText color and an underline instead of
                    // textStyle.color.
                    addStyle(SpanStyle(
                        color = MaterialTheme.colorScheme.linksText,
                        textDecoration = TextDecoration.Underline,
                        fontSize = textStyle.fontSize,
                        fontFamily = textStyle.fontFamily
                        ), start, end
                    )
                    // The URL is stored under the tag "Hyperlink-0", so it can be read back with
                    // getStringAnnotations using that tag and an offset inside the link.
                    addStringAnnotation(
                        tag = "Hyperlink-0",
                        annotation = it.url,
                        start = start,
                        end = end
                    )
                }
                is UnderlineSpan -> {
                    addStyle(SpanStyle(
                        textDecoration = TextDecoration.Underline,
                        color = textStyle.color,
                        fontFamily = textStyle.fontFamily,
                        fontSize = textStyle.fontSize),
                        start,
                        end
                    )
                }

                is BulletSpan -> {
                    // Only the base style is applied; no bullet glyph or indent is produced.
                    addStyle(SpanStyle(
                        color = textStyle.color,
                        fontSize = textStyle.fontSize,
                        fontFamily = textStyle.fontFamily),
                        start,
                        end
                    )
                }
                else -> {addStyle(SpanStyle(
                    color = textStyle.color,
                    fontSize = textStyle.fontSize,
                    fontFamily = textStyle.fontFamily),
                    start,
                    end
                )
                }
            }
        }
    }.toAnnotatedString()
}
