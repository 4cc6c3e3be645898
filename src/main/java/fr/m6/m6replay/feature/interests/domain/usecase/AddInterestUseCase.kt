/*
 * Subscribes the signed-in user to one interest by id through the users server, sending the id in
 * a request body.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import fr.m6.m6replay.common.usecase.CompletableUseCase
import io.reactivex.Completable
import app.auth3.AuthenticatedUserInfo
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import javax.inject.Inject

class AddInterestUseCase @Inject constructor(
    private val server: InterestsUsersServer
) : CompletableUseCase<AddInterestUseCase.Param> {

    override fun execute(param: Param): Completable = server.api.subscribe(
        server.appId,
        param.authenticatedUserInfo.prefixedUid,
        InterestsUsersServer.BodyAddInterest(param.id)
    )

    /**
     * The server call receives the user's prefixed uid, not the raw id.
     */
    data class Param(val authenticatedUserInfo: AuthenticatedUserInfo, val id: Int)

}
