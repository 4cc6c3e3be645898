/*
 * Declares a use case that holds a local media repository and has no members of its own.
 */
package fr.m6.m6replay.feature.offline.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.offline.repository.LocalMediaRepository

class GetLocalVideosUseCase(
    private val localMediaRepository: LocalMediaRepository
) : UseCase
