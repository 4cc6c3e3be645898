/*
 * Reports a media unit together with either its player track info and a nullable quality, or a
 * nullable service and a flag.
 */
package app.tracking2

import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.MediaUnit

interface MediaListener {
    fun onMediaTrack(media: MediaUnit, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onMediaService(service: Service?, media: MediaUnit, param: Boolean)
}
