package mediaclient

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import progress.UIMediaControllerPlaybackFormatter

/**
 * The position and range of the media the device plays, from 0 to its duration; null without a
 * media session.
 */
fun RemoteMediaClient.getPlaybackFormatter(): UIMediaControllerPlaybackFormatter? =
    if (hasMediaSession()) UIMediaControllerPlaybackFormatter(approximateStreamPosition, 0L, streamDuration) else null
