/*
 * Passes a caller-built AccountConsent to the repository under the signed-in account's id and adds
 * no tagging or field handling of its own.
 */
package com.obnomex.feature.consent.account.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import com.obnomex.feature.consent.account.domain.error.AccountConsentAuthenticationError
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.user.UserManager2 as UserManager
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Updates the account consent of the current user, or fails when no user id is available
 */
class UpdateAccountConsentUseCase @Inject constructor(private val accountConsentRepository: AccountConsentRepository,
                                                      private val userManager: UserManager) {

    /**
     * The account id is read when this method is called, not when the Completable is subscribed,
     * so a sign-in or sign-out in between is not seen.
     */
    fun updateAccountConsent(accountConsent: AccountConsent) =
        userManager.getAccount()?.id?.let { accountConsentRepository.updateAccountConsent(it, accountConsent) }
            ?: Completable.error(AccountConsentAuthenticationError())
}
