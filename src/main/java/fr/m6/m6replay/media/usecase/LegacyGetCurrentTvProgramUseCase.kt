package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram

import javax.inject.Inject

import fr.m6.m6replay.media.usecase.GetCurrentTvProgramUseCase

import g40.TvProgramMapper

class LegacyGetCurrentTvProgramUseCase @Inject constructor(
        private val mediaV4Initialization: MediaV4InitializationUseCase
) : GetCurrentTvProgramUseCase {

    /**
     * Blocks until initialization ends; a failure is ignored and the lookup still runs on whatever
     * Service.services holds.
     */
    override fun invoke(entityId: String): TvProgram? {
        try {
            mediaV4Initialization().blockingAwait()
        } catch (e: Exception) {
            // continue
        }
        // Channel ids match ignoring case and null channels are skipped; with no match, null is
        // passed to TvProgramMapper.getTvProgram.
        return TvProgramMapper.getTvProgram(Service.services.flatMap { it.channels }.find {
            it?.id?.equals(entityId, ignoreCase = true) == true
        })
    }

}
