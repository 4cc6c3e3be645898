/*
 * Declares an injectable Transformer that takes a users server and authenticated user info. The
 * constructor parameters are not kept as properties.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import util.function.Transformer
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import javax.inject.Inject

class GetSubscribedProgramsInterestsUseCase @Inject constructor(
    server: InterestsUsersServer,
    authenticatedUserInfo: AuthenticatedUserInfo
) : Transformer
