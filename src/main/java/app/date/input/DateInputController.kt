package app.date.input

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import hu.welnovik.android.rtlmost.R

class DateInputController(private val context: Context, private val delegator: DateInputCallback) {
    internal var currentText: DateText = DateText("", 0)
    internal var previousText: DateText = DateText("", 0)

    val hint: String
    private val dateFormat: SimpleDateFormat
    internal val pattern: DatePattern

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

    /** Null when the text is not a valid date of the pattern (parsing is not lenient). */
    fun convertTextToDate(text: String): Date? = try {
        dateFormat.parse(text)
    } catch (e: java.text.ParseException) {
        null
    }

    fun convertDateToString(date: Date): String = dateFormat.format(date)

    /**
     * Tells the delegator about a complete date: its error when the state mapper rejects it,
     * otherwise the date with the pattern hint. Text that is not a date yet is left alone.
     */
    fun checkDate(text: String) {
        val date = convertTextToDate(text) ?: return
        when (val state = stateMapper.toState(date)) {
            is DateInvalid -> delegator.onTextChanged(state.error)
            else -> delegator.onDateChanged(date, hint)
        }
    }

    interface DateInputCallback {
        fun onTextChanged(text: String)
        fun onDateChanged(date: Date, text: String)
    }

    companion object
}
