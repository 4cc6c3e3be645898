package fr.m6.m6replay.feature.interests.domain.usecase

import util.function.Transformer
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import javax.inject.Inject

/**
 * Depends only on InterestsUsersServer and takes no Param type.
 */
class GetSubscribedInterestsUseCase @Inject constructor(
    private val server: InterestsUsersServer
) : Transformer
