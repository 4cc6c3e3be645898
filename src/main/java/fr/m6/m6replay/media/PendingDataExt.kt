/*
 * Converts pending playback data into a media item, with live data becoming a LiveMediaItem and
 * pending media a ReplayMediaItem.
 */
package fr.m6.m6replay.media

import fr.m6.m6replay.media.item.LiveMediaItem
import fr.m6.m6replay.media.item.MediaItem
import fr.m6.m6replay.media.item.ReplayMediaItem
import fr.m6.m6replay.model.replay.Media

fun PendingData.toMediaItem(): MediaItem =
    when (this) {
        is PendingLive -> LiveMediaItem(service, origin)

        is PendingMedia -> {
            // Without a loaded Media, a bare one carrying only the pending mediaId is built.
            val media = media ?: Media().apply {
                mediaId = this@toMediaItem.mediaId
            }
            ReplayMediaItem(media, false, timeCode, origin)
        }
    }
