/*
 * Starts and reports live-playback heartbeat sessions on top of AbstractHeartbeatSessionManager.
 * startSession(VideoItem) reads session data from the item, builds a LiveSessionInfo and launches
 * the base class's startSession(LiveSessionInfo) in scope, storing the Job in the shared job
 * field. reportHeartbeat turns each live state and its player metrics into a
 * LiveHeartbeatReportRequestBody and sends it. The repository must be a HeartbeatRepositoryImpl,
 * because both the platform code and the live report call are reached through that type.
 */
package com.obnomex.feature.player.domain.heartbeat.manager

import android.content.Context
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.player.data.heartbeat.HeartbeatRepositoryImpl
import com.obnomex.feature.player.data.heartbeat.remote.model.LiveHeartbeatReportRequestBody
import com.obnomex.feature.player.domain.heartbeat.layout.HeartbeatData
import com.obnomex.feature.player.domain.heartbeat.repository.HeartbeatRepository
import com.obnomex.feature.player.domain.heartbeat.sessionid.SessionIdConsumer
import com.obnomex.utils.coroutines.DispatcherProvider
import heartbeatstate.HeartbeatState
import heartbeatstate.LiveHeartbeatState
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import sessioninfo.LiveSessionInfo
import sessionmanager.AbstractHeartbeatSessionManager
import videoitem.mapIfHasHeartbeatData

class LiveHeartbeatSessionManager @Inject constructor(
    private val context: Context,
    private val heartbeatRepository: HeartbeatRepository,
    sessionIdConsumer: SessionIdConsumer,
    dispatcherProvider: DispatcherProvider
) : AbstractHeartbeatSessionManager(dispatcherProvider, sessionIdConsumer) {
    override fun startSession(videoItem: VideoItem) {
        // stopSession runs before the item is checked, so it also runs when the early returns
        // below leave no new session.
        stopSession()
        // Without a service code and a channel code no session is started
        val liveVideo = videoItem.mapIfHasHeartbeatData(HeartbeatData::class.java)?.sessionData?.let {
            LiveSessionInfo(
                serviceCode = it.serviceCode ?: return,
                channelCode = it.channelCode ?: return,
                programId = it.programId,
                uid = it.uid,
                uidType = it.uidType
            )
        }

        if (liveVideo != null) {
            job = scope.launch {
                startSession(liveVideo)
            }
        }
    }

    override suspend fun reportHeartbeat(
        heartbeatState: HeartbeatState,
        sequenceNumber: Int,
        tc: Long,
        tcRelative: Long,
        bufferSize: Long,
        bitrate: Long,
        position: String?
    ) {
        // Only a LiveHeartbeatState is accepted: any other state makes this cast throw
        // ClassCastException, and past it the state is used as that type.
        heartbeatState as LiveHeartbeatState
        val clipId = heartbeatState.channelCode
        val platformCode = (heartbeatRepository as HeartbeatRepositoryImpl).platformCode
        val requestBody = LiveHeartbeatReportRequestBody(
            sessionId = heartbeatState.sessionId,
            uid = heartbeatState.uid,
            uidType = heartbeatState.uidType,
            platform = platformCode,
            eventTimestampEpochMillis = tc,
            eventTimestampRelativeMillis = tcRelative,
            sequenceNumber = sequenceNumber,
            position = position,
            playerBuffer = bufferSize,
            playerBitrate = bitrate,
            channelCode = clipId
        )

        // coroutineScope suspends until the report call finishes, and an exception from it
        // propagates out of reportHeartbeat.
        return coroutineScope {
            (heartbeatRepository as HeartbeatRepositoryImpl).reportLiveHeartbeat(requestBody)
        }
    }
}
