/*
 * Resolves the locale's day-month-year pattern and separator once, then builds the parser, hint
 * text and formatter from them. It also holds the before/current text snapshots that the layout's
 * text-watcher callbacks write and read, plus the optional validator and the callback target.
 */
package fr.m6.tornado.molecule.dateinput

import android.content.Context
import android.text.format.DateFormat
import hu.welnovik.android.rtlmost.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DateInputLayoutDelegate(val context: Context, val delegator: Delegator) {
    internal interface Delegator {
        fun onDateInvalid(errorMessage: String)
        fun onDateValid(date: Date, pattern: String)
    }

    var validator: DateValidator? = null
    var beforeDateText = DateText("", 0)
    var currentDateText = DateText("", 0)

    val localizedPattern: String
    val localizedSeparator: Char
    val translatedPattern: String
    val dateFormat: SimpleDateFormat
    val dateTextFormatter: DateTextFormatter

    init {
        val bestDateTimePattern = with(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy")) {
            // Only a 10-character pattern, the length of dd/MM/yyyy, is kept; anything else falls
            // back.
            if (length == 10) this else null
        }
        val separator = bestDateTimePattern?.replace("dd", "")
                ?.replace("MM", "")
                ?.replace("yyyy", "")
                ?.let {
                    // Removing the fields must leave two identical characters, e.g. "dd.MM.yyyy"
                    // leaves "..", giving '.'; "dd/MM-yyyy" is rejected.
                    if (it.length == 2 && it.first() == it.last()) it else null
                }
                ?.first()

        // Fallback if pattern returned by DateFormat not OK
        val (loPattern, loSeparator) = if (bestDateTimePattern == null || separator == null) {
            Pair("dd/MM/yyyy", '/')
        } else {
            Pair(bestDateTimePattern, separator)
        }

        localizedPattern = loPattern
        localizedSeparator = loSeparator

        // Field tokens are swapped for localized words; the layout shows this as helper text and
        // as the parse error.
        translatedPattern = localizedPattern.replace("dd", context.getString(R.string.dateInputLayout_day_text))
                .replace("MM", context.getString(R.string.dateInputLayout_month_text))
                .replace("yyyy", context.getString(R.string.dateInputLayout_year_text))
        dateFormat = SimpleDateFormat(localizedPattern, Locale.getDefault()).apply {
            // Without this, dates format like "32/15/2015" are valid!
            isLenient = false
        }
        dateTextFormatter = DateTextFormatter(localizedPattern, localizedSeparator)
    }
}
