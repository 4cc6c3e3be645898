/*
 * Builds a Progress from the client's media session, or gives null without one. For a live stream
 * the position is shifted by the media's absolute start time, and the duration is the section's.
 */
package fr.m6.m6replay.feature.cast.uicontroller

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal val RemoteMediaClient.progress: Progress?
    get() = if (hasMediaSession()) {
        // A missing or non-positive section start counts as 0. Example: a 60000 ms start and a
        // 30000 ms duration give a duration of 90000.
        val chapterOffset = mediaInfo?.metadata?.getTimeMillis(MediaMetadata.KEY_SECTION_START_ABSOLUTE_TIME)
            ?.takeIf { it > 0 } ?: 0L
        val streamPosition =
            if (isLiveStream) (mediaInfo?.startAbsoluteTime?.takeIf { it > 0 } ?: 0L) + approximateStreamPosition else approximateStreamPosition
        val streamDuration =
            if (isLiveStream) mediaInfo?.metadata?.getTimeMillis(MediaMetadata.KEY_SECTION_DURATION)
                ?: 0L else streamDuration
        Progress(/* chapterOffset = */ chapterOffset,
            /* streamPosition = */ streamPosition,
            /* streamDuration = */ chapterOffset + streamDuration)
    } else {
        null
    }
