/*
 * Holds what a content advisory display needs: remote config, the player-qualified service icon
 * type, an icons helper, a settable track listener view and two flags that start false.
 */
package fr.m6.m6replay.media.control.viewmodel

import android.os.Handler
import android.os.Looper
import app.config.sources.RemoteConfig
import app.tracks.TrackListener
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import javax.inject.Inject

class ContentAdvisoryHandler @Inject constructor(
    private val playerConfig: RemoteConfig,
    @PlayerServiceIconType private val serviceIconType: ServiceIconType,
    private val iconsHelper: IconsHelper
) {
    var advisoryView: TrackListener? = null
    private var advisoryShown = false
    private var advisoryEnabled = false
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread whichever
     * thread posts them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
}
