package fr.m6.m6replay.feature.parentalcontrol.usecase

import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.parentalcontrol.data.api.ParentalControlServer
import fr.m6.m6replay.feature.parentalcontrol.data.model.ParentalRestriction
import javax.inject.Inject
import io.reactivex.Single
import util.function.Task2
import fr.m6.m6replay.user.UserManager2

/**
 * Get the Parental Control of the current user.
 */
class GetParentalControlUseCase @Inject constructor(
        val parentalControlServer: ParentalControlServer,
        val userManager: UserManager2
) : Task2<Single<ParentalRestriction?>> {
    /**
     * Without a logged-in account with an id, no request is sent and the Single fails with
     * UserNotLoggedException.
     */
    override fun execute(): Single<ParentalRestriction?> =
        userManager.getAccount()?.id?.let { userId ->
            parentalControlServer.api.getParentalRestriction(parentalControlServer.platformCode, userId)
        } ?: Single.error(UserNotLoggedException())
}
