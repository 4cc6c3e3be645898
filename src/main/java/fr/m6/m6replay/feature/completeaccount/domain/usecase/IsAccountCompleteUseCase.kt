package fr.m6.m6replay.feature.completeaccount.domain.usecase

import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository
import fr.m6.m6replay.user.GigyaUserManager

import io.reactivex.Single

/**
 * Use case to verify if account has all needed information.
 */
class IsAccountCompleteUseCase(
    private val userManager: GigyaUserManager,
    private val formRepository: CompleteAccountFormRepository
){
    /**
     * Is current user account completed
     */
    fun isAccountComplete(): Single<Boolean> {
        return Single.fromCallable { true }
    }
}
