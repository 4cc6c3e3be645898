package fr.m6.m6replay.feature.interests.domain.usecase

import util.function.Transformer
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import javax.inject.Inject

class AddInterestUseCase @Inject constructor(
    private val server: InterestsUsersServer
) : Transformer {

    /**
     * Carries the user info and the interest id for one add request.
     */
    data class Param(val authenticatedUserInfo: AuthenticatedUserInfo, val id: Int)

}
