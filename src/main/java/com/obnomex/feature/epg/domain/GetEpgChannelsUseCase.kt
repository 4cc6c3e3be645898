/*
 * Turns an EPG block into a list of channels: the block comes from GetEpgBlockUseCase, and its
 * outcome goes through outcome's map with a ChannelsMapper built for each call.
 */
package com.obnomex.feature.epg.domain

import mapper.ChannelsMapper

import java.time.ZonedDateTime

import javax.inject.Inject

import outcome.Outcome
import outcome.map

import request.EpgParams

class GetEpgChannelsUseCase @Inject constructor(
    private val getEpgBlockUseCase: GetEpgBlockUseCase,
) {

    private val step = 1L

    suspend fun getChannels(
        id: String,
        params: EpgParams,
        offsetAfterDst: ZonedDateTime?,
        offsetDuringDst: ZonedDateTime?,
    ): Outcome<List<Channel>> {
        // Either offset may be null, and the mapper also receives this use case itself.
        return getEpgBlockUseCase(id, params).map(
            ChannelsMapper(
                channelBlockId = id,
                prefetchOffset = offsetAfterDst,
                getEpgChannelsUseCase = this,
                prefetchOffsetDstCompensated = offsetDuringDst,
            )
        )
    }
}
