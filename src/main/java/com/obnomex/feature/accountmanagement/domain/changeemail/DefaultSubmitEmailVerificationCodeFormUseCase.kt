/*
 * Supplies the callbacks for submitting the email verification code form. On success, the
 * submitted data is converted to user data and saved, then a change-email success is tagged. On
 * failure, the throwable is mapped to a message for the change-email error tag.
 */
package com.obnomex.feature.accountmanagement.domain.changeemail

import accounterror.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import javax.inject.Inject
import emailverification.SubmitEmailVerificationCodeFormUseCase
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import emailverification.EmailVerificationRepository

/**
 * Implements methods and behaviors for submitting an email confirmation code.
 */
internal class DefaultSubmitEmailVerificationCodeFormUseCase @Inject constructor(
    private val emailVerificationRepository: EmailVerificationRepository,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val throwableMapper: ThrowableMapper,
    private val taggingPlan: AccountTaggingPlan
) : SubmitEmailVerificationCodeFormUseCase {

    /**
     * Saving runs before tagging, so if execute throws, the success tag is never sent.
     */
    private val onSuccessListener: (EmailVerificationSubmitData) -> Unit =
    { emailVerificationSubmitData ->
        saveFieldsUseCase.execute(emailVerificationSubmitData.toUserData())
        taggingPlan.onChangeEmailSuccess()
    }


    /**
     * The tagging plan receives only the mapped message, never the raw throwable.
     */
    private val onErrorListener: (Throwable) -> Unit =
    { throwable ->
        taggingPlan.onChangeEmailError(throwableMapper.map(throwable).message)
    }
}
