/*
 * Exposes the repository's program list as a use case that takes no parameter. It returns the
 * repository's Single unchanged, so subscription timing and errors both come from the repository.
 */
package fr.m6.m6replay.feature.offline.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.offline.model.LocalProgram
import fr.m6.m6replay.feature.offline.repository.LocalMediaRepository

import io.reactivex.Single

class GetCymeLixUseCase(
    private val localMediaRepository: LocalMediaRepository
) : NoParamUseCase<Single<List<LocalProgram>>> {
    override fun execute(): Single<List<LocalProgram>> {
        return localMediaRepository.getPrograms()
    }
}
