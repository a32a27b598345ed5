/*
 * Converts date strings between fixed day/month/year, ISO, dotted and offset timestamp patterns
 * and a display pattern read from AppConfig. Each call builds its own US-locale SimpleDateFormat
 * objects, so no formatter instance is shared between calls.
 */
package util.date

import util.config.AppConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun reformatDisplayDate(
        inputDate: String?
    ): String? {
        // Blank input yields null. Nonblank text not matching dd/MM/yyyy makes parse throw a
        // ParseException. For example, "05/03/2024" with display pattern yyyy-MM-dd becomes
        // "2024-03-05".
        if (inputDate.isNullOrBlank()) return null
        val inputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val outputDateFormat = SimpleDateFormat(AppConfig.config!!.input.dateFormat, Locale.US)
        return outputDateFormat.format(inputDateFormat.parse(inputDate)!!)
    }

    @Throws(ParseException::class)
    fun parseIsoDate(dateStr: String?): Date? {
        if (dateStr.isNullOrBlank()) return null
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr)
    }
    fun reformatIsoDate(inputDate: String?): String {
        // Blank input yields an empty string rather than null.
        if (inputDate.isNullOrBlank()) return ""
        return SimpleDateFormat(AppConfig.config!!.input.dateFormat, Locale.US)
            .format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(inputDate)!!)
    }
    fun parseDottedDate(formatedString: String): Date? {
        // Any parse failure becomes null.
        return try { SimpleDateFormat("d.M.yyyy", Locale.US).parse(formatedString) }
        catch (_: Exception) { null }
    }

    /**
     * The Z pattern needs a numeric offset such as +0100. The output is rendered in the default
     * time zone.
     */
    fun formatDateTime(dateTime: String): String {
        val utcDate = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            Locale.US
        ).parse(dateTime)!!
        return SimpleDateFormat(
            "d. M. yyyy, HH:mm",
            Locale.US
        ).format(utcDate)
    }
}
