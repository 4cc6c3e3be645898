package analytics

import app.analytics.ListenerBroadcaster
import app.tracking2.MediaListener

/**
 * The media side of analytics: media events go to its listener, the broadcaster that hands them
 * to every analytics listener the app registers.
 */
class MediaAnalytics private constructor() {
    val analyticsMediaListener: MediaListener
        get() = ListenerBroadcaster

    companion object {
        @JvmStatic
        val instance = MediaAnalytics()
    }
}
