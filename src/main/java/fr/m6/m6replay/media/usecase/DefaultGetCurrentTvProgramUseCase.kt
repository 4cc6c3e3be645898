/*
 * Supplies a current TV program lookup whose invoke ignores the entity id and always returns null.
 */
package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.model.live.TvProgram

import javax.inject.Inject

import fr.m6.m6replay.media.usecase.GetCurrentTvProgramUseCase

class DefaultGetCurrentTvProgramUseCase @Inject constructor() : GetCurrentTvProgramUseCase {

    override fun invoke(entityId: String): TvProgram? {
        return null
    }
}
