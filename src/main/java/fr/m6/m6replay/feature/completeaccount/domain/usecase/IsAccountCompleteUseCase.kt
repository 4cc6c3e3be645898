package fr.m6.m6replay.feature.completeaccount.domain.usecase

import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository
import fr.m6.m6replay.user.GigyaUserManager

import oz.t_2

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
    fun isAccountComplete(): t_2<Boolean> {
        return t_2.h { true }
    }
}
