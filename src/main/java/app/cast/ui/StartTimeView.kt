/*
 * Exposes the absolute start time of the current section as a Date for DateBinding. The default
 * format is "HH:mm" in the default locale. It returns null when there is no session, no metadata,
 * or no positive start time.
 */
package app.cast.ui

import android.widget.TextView
import com.google.android.gms.cast.MediaMetadata
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StartTimeView(
        textView: TextView,
        format: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
): DateBinding(textView, format) {

    override val date: Date? get() {
        val sectionStartAbsoluteTime = remoteMediaClient
                ?.takeIf { it.hasMediaSession() }
                ?.mediaInfo
                ?.metadata
                ?.getTimeMillis(MediaMetadata.KEY_SECTION_START_ABSOLUTE_TIME)
        when {
            sectionStartAbsoluteTime != null && sectionStartAbsoluteTime > 0 -> {}
            else -> return null
        }
        // The value is in milliseconds, so for example 3600000 gives Date(3600000).
        return Date(sectionStartAbsoluteTime)
    }
}
