/*
 * Turns a throwable into text for error reports.
 */
package util.shared

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Returns String with message and stack trace.
 */
fun Throwable.toStackTraceString(): String {
    val message = this.message
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter, true)
    printStackTrace(printWriter)
    val stackTraceString = stringWriter.toString()
    // The printed trace normally begins with the message already, so a non-blank message appears
    // twice: once as the prefix and once inside the trace.
    return if (message.isNullOrBlank()) {
        stackTraceString
    } else {
        "$message\n$stackTraceString"
    }
}
