package com.obnomex.feature.authentication.domain.emailvalidation

import com.obnomex.component.account.domain.account.RefreshAccountRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Depends on the validation repository and the email-validation tagging plan.
 */
class IsEmailValidatedUseCase @Inject constructor(
    private val repository: RefreshAccountRepository,
    private val taggingPlan: EmailValidationTaggingPlan,
) {
    /** Whether the signed-in account's e-mail is validated, as the sign-in service tells once refreshed. */
    operator fun invoke(): Single<Boolean> = Single.fromPublisher(repository.refreshAccount().toFlowable())
}
