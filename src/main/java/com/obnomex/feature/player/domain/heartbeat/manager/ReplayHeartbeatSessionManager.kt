/*
 * Starts and reports replay-playback heartbeat sessions on top of AbstractHeartbeatSessionManager.
 * startSession(VideoItem) reads session data from the item, builds a ReplaySessionInfo and
 * launches the base class's startSession(ReplaySessionInfo) in scope, keeping the Job in the
 * shared job field. reportHeartbeat maps each replay state plus player metrics into a
 * ReplayHeartbeatReportRequestBody keyed by the state's clipId. The repository must be a
 * HeartbeatRepositoryImpl, since the platform code and the replay report call are both read
 * through that type.
 */
package com.obnomex.feature.player.domain.heartbeat.manager

import android.content.Context
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.player.data.heartbeat.HeartbeatRepositoryImpl
import com.obnomex.feature.player.data.heartbeat.remote.model.ReplayHeartbeatReportRequestBody
import com.obnomex.feature.player.domain.heartbeat.layout.HeartbeatData
import com.obnomex.feature.player.domain.heartbeat.repository.HeartbeatRepository
import com.obnomex.feature.player.domain.heartbeat.sessionid.SessionIdConsumer
import com.obnomex.utils.coroutines.DispatcherProvider
import heartbeatstate.HeartbeatState
import heartbeatstate.ReplayHeartbeatState
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import sessioninfo.ReplaySessionInfo
import sessionmanager.AbstractHeartbeatSessionManager
import videoitem.mapIfHasHeartbeatData

class ReplayHeartbeatSessionManager @Inject constructor(
    private val context: Context,
    private val heartbeatRepository: HeartbeatRepository,
    sessionIdConsumer: SessionIdConsumer,
    dispatcherProvider: DispatcherProvider
) : AbstractHeartbeatSessionManager(dispatcherProvider, sessionIdConsumer) {
    override fun startSession(videoItem: VideoItem) {
        // stopSession runs before the item is checked, so it runs even when the early returns
        // below start nothing new.
        stopSession()

        // Any missing mandatory value means no session is started
        val replayVideo = videoItem.mapIfHasHeartbeatData(HeartbeatData::class.java)?.sessionData?.let {
            ReplaySessionInfo(
                it.serviceCode ?: return,
                it.platformCode ?: return,
                it.videoId ?: return,
                it.clipType ?: return,
                it.clipId ?: return,
                it.clipDuration ?: return,
                it.programId ?: return,
                it.uid,
                it.uidType
            )
        }

        if (replayVideo != null) {
            job = scope.launch {
                startSession(replayVideo)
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
        // Only a ReplayHeartbeatState is accepted: any other state makes this cast throw
        // ClassCastException, and past it the state is used as that type.
        heartbeatState as ReplayHeartbeatState
        val clipId = heartbeatState.clipId
        val platformCode = (heartbeatRepository as HeartbeatRepositoryImpl).platformCode
        val requestBody = ReplayHeartbeatReportRequestBody(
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
            clipId = clipId
        )

        // coroutineScope suspends until the report call completes, and an exception from it
        // propagates out of reportHeartbeat.
        return coroutineScope {
            (heartbeatRepository as HeartbeatRepositoryImpl).reportReplayHeartbeat(requestBody)
        }
    }
}
