package player.breaks

import android.content.Context
import app.ads.vast.AdHandler
import com.obnomex.component.layout.model.VideoItem

/**
 * Creates the ad handler for one video, or null when that video gets no ads.
 */
interface BreakSourceFactory {
    fun create(context: Context, videoItem: VideoItem): AdHandler<*, *, *, *, *>?
}
