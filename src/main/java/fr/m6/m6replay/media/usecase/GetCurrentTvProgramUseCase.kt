package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.model.live.TvProgram

/**
 * Gives the program now on air for a channel entity id, or null.
 */
interface GetCurrentTvProgramUseCase {
    operator fun invoke(entityId: String): TvProgram?
}
