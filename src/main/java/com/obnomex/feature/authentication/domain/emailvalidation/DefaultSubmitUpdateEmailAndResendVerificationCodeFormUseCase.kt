/*
 * A form-submission use case, reached by callers as a SubmitFormUseCase, that Toothpick builds
 * through its @Inject constructor from a UserManager2, a field-saving use case, a
 * verification-code repository, a ThrowableMapper and a tagging plan.
 */
package com.obnomex.feature.authentication.domain.emailvalidation

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import fr.m6.m6replay.user.UserManager2 as UserManager
import com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
import javax.inject.Inject
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan

class DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase @Inject constructor(
    private val userManager: UserManager,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val verificationCodeRepository: RegisterVerificationCodeRepository,
    private val throwableMapper: ThrowableMapper,
    private val taggingPlan: EmailValidationTaggingPlan,
) : SubmitFormUseCase
