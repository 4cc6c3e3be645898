/*
 * Loads the ids of interests a user is subscribed to. The String parameter goes straight to the
 * server call alongside the app id, with no checks.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import fr.m6.m6replay.common.usecase.SingleUseCase
import io.reactivex.Single
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import javax.inject.Inject

class GetSubscribedInterestsUseCase @Inject constructor(
    private val server: InterestsUsersServer
) : SingleUseCase<String, List<Int>> {

    override fun execute(param: String): Single<List<Int>> =
        server.api.getSubscribedInterestIds(server.appId, param)
}
