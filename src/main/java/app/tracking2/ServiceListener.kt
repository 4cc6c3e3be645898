/*
 * Reports a service with its TV program, optionally adding player track info and a nullable
 * quality, and both methods are abstract.
 */
package app.tracking2

import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram

interface ServiceListener {
    fun onServiceProgram(service: Service, program: TvProgram)
    fun onServiceProgramTrack(service: Service, program: TvProgram, trackInfo: PlayerTrackInfo, quality: Long?)
}
