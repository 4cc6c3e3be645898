/*
 * Removes every character matching the regex from inserted text. A null source returns null, which
 * InputFilter treats as accepting the change as is. Spanned text is copied along with its spans,
 * except NoCopySpan ones, while plain text goes through Regex.replace.
 */
package app.widget2

import android.text.InputFilter
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

class ForbiddenCharFilter(private val regex: Regex) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return source?.let { charSequence ->
            if (charSequence is Spanned) {
                SpannableStringBuilder(charSequence.toString()).let {
                    TextUtils.copySpansFrom(charSequence, 0, charSequence.length, NoCopySpan::class.java, it, 0)

                    // Characters are removed from the end backwards, so indices still to be
                    // checked keep their positions.
                    for (i in it.length - 1 downTo 0) {
                        if (regex.matches(it[i].toString())) {
                            it.replace(i, i + 1, "")
                        }
                    }

                    it
                }
            } else {
                regex.replace(charSequence, "")
            }
        }
    }
}
