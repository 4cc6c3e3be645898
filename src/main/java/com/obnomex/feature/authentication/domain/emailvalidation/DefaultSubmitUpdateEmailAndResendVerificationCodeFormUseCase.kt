package com.obnomex.feature.authentication.domain.emailvalidation

import aa.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import ev.UserManager
import fa.RegisterVerificationCodeRepository
import javax.inject.Inject
import kf.EmailValidationTaggingPlan
import mj.SubmitFormUseCase

/**
 * Its only fields are these five injected collaborators. How a form is submitted is defined by the
 * SubmitFormUseCase contract it implements.
 */
class DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase @Inject constructor(
    private val userManager: UserManager,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val verificationCodeRepository: RegisterVerificationCodeRepository,
    private val throwableMapper: ThrowableMapper,
    private val taggingPlan: EmailValidationTaggingPlan,
) : SubmitFormUseCase
