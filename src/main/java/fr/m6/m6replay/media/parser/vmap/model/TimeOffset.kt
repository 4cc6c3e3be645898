/*
 * Converts a VMAP timeOffset string into a playback position in milliseconds. It accepts a plain
 * integer, hh:mm:ss, a percentage of a given duration, or the words start and end, and returns
 * null for anything else or when a needed duration is missing.
 */
package fr.m6.m6replay.media.parser.vmap.model

import kotlin.math.roundToLong

class TimeOffset(var value: String) {
    fun findCorrespondingPlaybackPosition(duration: Long?): Long? {
        // Any whole number is returned unchanged, so "5000" gives 5000 and "-5" gives -5.
        return if (value.toLongOrNull() != null) { // offset is a duration in ms
            value.toLong()
        } else if (value.contains(":")) {
            // offset is the exact instant in hh:mm:ss form
            val timeComponents = value.split(":")
            if (timeComponents.size == 3) {
                val hours = timeComponents[0].toLongOrNull()
                val minutes = timeComponents[1].toLongOrNull()
                val seconds = timeComponents[2].toDoubleOrNull()
                if (hours != null && minutes != null && seconds != null && seconds.isFinite()) {
                    // For example, "01:02:03.5" gives 3600000 + 120000 + 3500 = 3723500.
                    // Fractional seconds are rounded to whole milliseconds.
                    hours * MS_IN_HOUR + minutes * MS_IN_MINUTE + (seconds * MS_IN_SECOND).roundToLong()
                } else {
                    null
                }
            } else {
                null
            }
        } else if (value.endsWith("%")) {
            // offset is relative to duration
            if (duration != null) {
                val percentage = value.replace("%", "").toFloatOrNull()
                // For example, "25%" with a duration of 60000 gives 15000. Values below 0 or above
                // 100 give null, and "end" with a null duration also gives null.
                if (percentage != null && percentage >= 0.0 && percentage <= 100.0) {
                    (duration * (percentage / 100.0f)).roundToLong()
                } else {
                    null
                }
            } else {
                null
            }
        } else if ("end" == value) {
            // end of playback
            duration
        } else if ("start" == value) {
            // beginning of playback
            0L
        } else {
            // Invalid time format
            null
        }
    }

    companion object {
        private const val MS_IN_SECOND = 1000L
        private const val MS_IN_MINUTE = MS_IN_SECOND * 60
        private const val MS_IN_HOUR = MS_IN_MINUTE * 60
    }
}
