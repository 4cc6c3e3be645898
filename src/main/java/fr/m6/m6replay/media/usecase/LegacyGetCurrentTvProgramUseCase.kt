package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram

import javax.inject.Inject

import fr.m6.m6replay.media.usecase.GetCurrentTvProgramUseCase

import app.data.TvProgramCache

class LegacyGetCurrentTvProgramUseCase @Inject constructor(
        private val mediaV4Initialization: MediaV4InitializationUseCase
) : GetCurrentTvProgramUseCase {

    /**
     * Blocks until initialization ends; a failure is ignored and the lookup still runs on whatever
     * Service.services holds.
     */
    override fun invoke(entityId: String): TvProgram? {
        try {
            mediaV4Initialization.initialize().blockingAwait()
        } catch (e: Exception) {
            // continue
        }
        // Channel ids match ignoring case and null channels are skipped; with no match, null is
        // passed to TvProgramCache.getTvProgram, which then gives null.
        return TvProgramCache.getTvProgram(Service.services.flatMap { it.channels }.find {
            it?.id?.toString()?.equals(entityId, ignoreCase = true) == true
        }, true)
    }

}
