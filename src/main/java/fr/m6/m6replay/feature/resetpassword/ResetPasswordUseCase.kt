package fr.m6.m6replay.feature.resetpassword

import account2.AccountRepository
import javax.inject.Inject
import usecase.ReactiveTransformer

/**
 * Takes an AccountRepository by injection and declares no members of its own.
 */
class ResetPasswordUseCase @Inject constructor(
    private val gigyaManager: AccountRepository,
) : ReactiveTransformer
