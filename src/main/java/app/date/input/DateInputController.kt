package app.date.input

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import hu.welnovik.android.rtlmost.R

class DateInputController(private val context: Context, private val delegator: DateInputCallback) {
    private var currentText: DateText = DateText("", 0)
    private var previousText: DateText = DateText("", 0)

    val hint: String
    private val dateFormat: SimpleDateFormat
    private val pattern: DatePattern

    /**
     * Must be assigned before first read, or UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var stateMapper: DateStateMapper

    init {
        // The locale pattern is kept only if it has the same length as "dd/MM/yyyy". For example,
        // "MM/dd/yyyy" is kept and "d.M.yyyy" falls back.
        val dateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy")
            .takeIf { it.length == "dd/MM/yyyy".length }
        // Exactly two identical characters must be left once the fields are removed. "dd.MM.yyyy"
        // leaves "..", which gives '.'.
        val separatorChar = dateTimePattern
            ?.replace("dd", "")
            ?.replace("MM", "")
            ?.replace("yyyy", "")
            ?.takeIf { it.length == 2 && it.first() == it.last() }
            ?.first()
        // The locale pattern is only used together with its own separator
        val (datePattern, separator) = if (dateTimePattern != null && separatorChar != null) {
            dateTimePattern to separatorChar
        } else {
            "dd/MM/yyyy" to '/'
        }

        val (dayText, monthText, yearText) = Triple(
            context.getString(R.string.dateInputLayout_day_text),
            context.getString(R.string.dateInputLayout_month_text),
            context.getString(R.string.dateInputLayout_year_text),
        )

        // Turns each field into its localized word. For example, "dd/MM/yyyy" becomes
        // day/month/year texts joined by the separator.
        hint = datePattern
            .replace("dd", dayText)
            .replace("MM", monthText)
            .replace("yyyy", yearText)
        // Non-lenient parsing makes values such as month 13 fail instead of rolling over into the
        // next year.
        dateFormat = SimpleDateFormat(datePattern, Locale.getDefault()).apply { isLenient = false }
        pattern = DatePattern(datePattern, separator)
    }

    interface DateInputCallback {
        fun onTextChanged(text: String)
        fun onDateChanged(date: Date, text: String)
    }

    companion object
}
