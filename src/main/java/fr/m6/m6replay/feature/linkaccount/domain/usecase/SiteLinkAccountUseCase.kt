package fr.m6.m6replay.feature.linkaccount.domain.usecase

import account2.AccountRepository
import javax.inject.Inject

/**
 * Only holds the AccountRepository; it defines no behaviour of its own.
 */
class SiteLinkAccountUseCase @Inject constructor(
    @JvmField val gigyaManager: AccountRepository
)
