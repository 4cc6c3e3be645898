/*
 * Computes the end time of the current section as its absolute start time plus its duration. It
 * hands the resulting Date to DateBinding, which uses an "HH:mm" format in the default locale
 * unless another format is given.
 */
package app.cast.ui

import android.widget.TextView
import com.google.android.gms.cast.MediaMetadata
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EndTimeView(
        textView: TextView,
        format: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
): DateBinding(textView, format) {

    override val date: Date? get() {
        val startAbsoluteTime = remoteMediaClient
                ?.takeIf { it.hasMediaSession() }
                ?.mediaInfo
                ?.metadata
                ?.getTimeMillis(MediaMetadata.KEY_SECTION_START_ABSOLUTE_TIME)
        when {
            // A missing, zero or negative start time gives no end time.
            startAbsoluteTime != null && startAbsoluteTime > 0 -> {}
            else -> return null
        }
        val duration = remoteMediaClient
                ?.takeIf { it.hasMediaSession() }
                ?.mediaInfo
                ?.metadata
                ?.getTimeMillis(MediaMetadata.KEY_SECTION_DURATION)
        when {
            // A missing, zero or negative duration also gives null.
            duration != null && duration > 0 -> {}
            else -> return null
        }
        // For example, a start of 3600000 ms plus a duration of 1800000 ms gives Date(5400000).
        return Date(startAbsoluteTime + duration)
    }
}
