/*
 * Stateless top-level helpers with no shared state; each turns one input into a value for
 * picture-in-picture, dates, logging or configuration.
 */
package app.playback.util

import app.pictureinpicture.PipContent
import config.Config
import player.content.ReplayContent
import fr.m6.m6replay.analytics.graphite.GraphiteLogger
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun ReplayContent.toLiveMetadata(): PipContent.Replay {
    val metadata = layout.entity
    val videoItem = videoItem
    val action = videoItem.action
    return PipContent.Replay(
        metadata.type,
        metadata.id,
        videoItem.video.features.pictureInPicture,
        action?.analytics
    )
}

/**
 * Month is zero-based as in Calendar, so a negative month or non-positive day returns null;
 * otherwise the time fields are cleared to midnight in the given zone.
 */
fun createDate(year: Int, month: Int, day: Int, timezone: TimeZone): Date? {
    if (month > -1 && day > 0) {
        val calendar = Calendar.getInstance(timezone)
        calendar.set(year, month, day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }
    return null
}

fun GraphiteLogger.logEvent(eventName: String, vararg parts: String) {
    // For example, eventName "play" with parts "start" and "hd" logs "play.start.hd".
    log(listOf(eventName).plus(parts).joinToString("."))
}

val Config.bririToCodeStore: String?
    get() = get("bririToCodeStore")
