package com.obnomex.feature.authentication.domain.emailvalidation

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import io.reactivex.Single
import javax.inject.Inject

/**
 * Built from two other use cases rather than from repositories directly.
 */
class ShouldAskForEmailValidationUseCase @Inject constructor(
    private val isEmailValidatedUseCase: IsEmailValidatedUseCase,
    private val isEntryPointSupportedUseCase: IsEmailValidationEntryPointSupportedUseCase,
) {
    /** Asks when the entry point is one that validates e-mails and the account's e-mail is not validated yet. */
    operator fun invoke(entryPoint: EmailValidationEntryPoint): Single<Boolean> =
        if (isEntryPointSupportedUseCase(entryPoint)) isEmailValidatedUseCase().map { validated -> !validated } else Single.just(false)
}
