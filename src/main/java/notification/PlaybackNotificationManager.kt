/*
 * Builds the playback notification from a media session, which may be null, and never returns
 * null.
 */
package notification

import android.app.Notification
import android.support.v4.media.session.MediaSessionCompat

/**
 * Implemented by PlaybackNotificationManagerImpl.
 */
interface PlaybackNotificationManager {
    fun updateNotification(mediaSession: MediaSessionCompat?): Notification
}
