/*
 * Checks a parental code for the logged-in account and reports the result as a Completable.
 * checkCode sends the code in a CheckCodeRequestBody with the server's platform code, and
 * CheckParentalCodeResponseMapper then decides the outcome from the HTTP status.
 */
package fr.m6.m6replay.feature.parentalcontrol.usecase

import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.parentalcontrol.data.api.ParentalControlServer
import fr.m6.m6replay.feature.parentalcontrol.data.model.CheckCodeRequestBody
import javax.inject.Inject
import io.reactivex.Completable
import util.function.Transformer
import fr.m6.m6replay.user.UserManager2

/**
 * Check parental code
 */
class CheckParentalCodeUseCase @Inject constructor(
        val parentalControlServer: ParentalControlServer,
        val userManager: UserManager2
) : Transformer<CheckParentalCodeUseCase.Param, Completable> {

    /**
     * Lets the use case be used as a Transformer; it only forwards to checkCode.
     */
    override fun apply(input: Param): Completable = checkCode(input)

    fun checkCode(param: Param): Completable {
        // Without an account or an id, no request is made and the Completable fails with
        // UserNotLoggedException.
        return userManager.getAccount()
                ?.let { user -> user.id }
                ?.let { userId ->
                    parentalControlServer.api
                            .checkParentalCode(
                                    parentalControlServer.platformCode,
                                    userId,
                                    CheckCodeRequestBody(param.parentalCode)
                            )
                            .flatMapCompletable(CheckParentalCodeResponseMapper)
                }
                ?: Completable.error(UserNotLoggedException())
    }

    data class Param(val parentalCode: String)

}
