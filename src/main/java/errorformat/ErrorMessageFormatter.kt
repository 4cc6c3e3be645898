package errorformat

import android.content.Context
import hu.welnovik.android.rtlmost.R
import java.util.Locale

/**
 * Picks the message shown for an account error code: the code's own string resource (named by the
 * gigya_template_key pattern) when one exists, else the given message.
 */
object ErrorMessageFormatter {

    @JvmStatic
    fun format(context: Context, errorCode: Int, defaultMessage: String): String {
        val resId = try {
            val id = String.format(Locale.getDefault(), context.getString(R.string.gigya_template_key), errorCode)
            context.resources.getIdentifier(id, "string", context.packageName)
        } catch (e: NumberFormatException) {
            0
        }
        return if (resId != 0) context.getString(resId) else defaultMessage
    }
}
