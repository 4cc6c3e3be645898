/*
 * Checks a parental code for the connected user as a Completable, and fails at once with
 * UserNotLoggedException when nobody is connected.
 */
package com.obnomex.feature.parentalcontrol.domain.usecase

import fr.m6.m6replay.common.exception.UserNotLoggedException
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import mapper.ResponseMapper
import repository.ParentalControlRepository
import fr.m6.m6replay.user.UserManager2 as UserManager

class CheckParentalCodeUseCase @Inject constructor(
    private val parentalControlRepository: ParentalControlRepository,
    private val userManager: UserManager
) {
    fun checkParentalCode(parentalCode: String): Completable {
        // Login state is read when this method runs, not on subscription, so a later subscriber
        // gets that earlier answer.
        return if (userManager.isConnected()) {
            parentalControlRepository.checkParentalCode(parentalCode)
                .flatMapCompletable(ResponseMapper.TO_COMPLETABLE)
        } else {
            Completable.error(UserNotLoggedException())
        }
    }
}
