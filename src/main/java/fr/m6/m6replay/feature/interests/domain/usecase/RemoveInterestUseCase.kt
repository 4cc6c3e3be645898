/*
 * Unsubscribes the signed-in user from one interest. Unlike the add use case, the interest id is
 * passed directly as a call argument rather than in a body.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import fr.m6.m6replay.common.usecase.CompletableUseCase
import io.reactivex.Completable
import app.auth3.AuthenticatedUserInfo
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import javax.inject.Inject

class RemoveInterestUseCase @Inject constructor(
    private val server: InterestsUsersServer
) : CompletableUseCase<RemoveInterestUseCase.Param> {

    override fun execute(param: Param): Completable =
        server.api.unsubscribe(server.appId, param.authenticatedUserInfo.prefixedUid, param.id)

    /**
     * Same fields as the add use case's parameter.
     */
    data class Param(val authenticatedUserInfo: AuthenticatedUserInfo, val id: Int)

}
