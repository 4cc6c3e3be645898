package com.obnomex.feature.consent.account.domain.usecase

import com.obnomex.feature.consent.account.domain.error.AccountConsentAuthenticationError
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.user.UserManager2 as UserManager
import io.reactivex.Single
import javax.inject.Inject

/**
 * Gets the account consent of the current user, or fails when no user id is available
 */
class GetAccountConsentUseCase @Inject constructor(private val accountConsentRepository: AccountConsentRepository,
                                                   private val userManager: UserManager) {

    /**
     * Returns the repository's Single for the current user id. With no user or no id, returns a
     * Single that fails with AccountConsentAuthenticationError, and the repository is never
     * called.
     */
    fun getAccountConsent() = userManager.getAccount()?.id?.let {
        accountConsentRepository.getAccountConsent(it)
    } ?: Single.error(AccountConsentAuthenticationError())
}
