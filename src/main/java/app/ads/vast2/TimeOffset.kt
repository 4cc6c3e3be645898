package app.ads.vast2

import kotlin.math.roundToLong

/**
 * [timeOffset] values can be either timecodes or percentages,
 * if it is a percentage, then the video duration must be given.
 * Accepted timecode values: start, end, and time value in format HH:MM:SS or HH:MM:SS.mmm,
 * where .mmm is fractional seconds.
 */
class TimeOffset(var value: String = "") {
    @Suppress("RedundantNullableReturnType")
    fun toMillis(videoDurationMillis: Long?): Long? {
        // A bare integer is already milliseconds, e.g. "5000" gives 5000.
        value.toLongOrNull()?.let { return it }
        val result: Long? = when {
            value.contains(":") -> {
                // Needs exactly three parts, e.g. "01:02:03.500" gives 3723500; a non-numeric part
                // gives null.
                value.split(":").takeIf { it.size == 3 }?.runCatching {
                    var millis = this[0].toLong() * 60 * 60 * 1000L
                    millis += this[1].toLong() * 60 * 1000L
                    this[2].split(".").let {
                        millis += it[0].toLong() * 1000L
                        if (it.size == 2) {
                            millis += it[1].toLong()
                        }
                    }
                    millis
                }?.getOrNull()
            }
            // Without a known duration, a percentage gives null.
            value.endsWith("%") -> videoDurationMillis?.let { durationMillis ->
                value.replace("%", "").toFloatOrNull()?.let {
                    // Only 0 to 100 is accepted, e.g. "25%" of 60000 gives 15000.
                    if (!(it >= 0 && it <= 100)) {
                        return@let null
                    }
                    (durationMillis * (it / 100.0f)).roundToLong()
                }
            }
            value == "end" -> videoDurationMillis
            value == "start" -> 0
            else -> null
        }
        return result
    }
}
