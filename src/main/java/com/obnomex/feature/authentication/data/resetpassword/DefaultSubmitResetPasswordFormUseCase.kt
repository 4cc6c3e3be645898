/*
 * Submits an email field for a password reset by wrapping a subscribe callback in an RxJava
 * Observable. The callback is built from the field and this use case, so it can reach the public
 * repository and tagging plan.
 */
package com.obnomex.feature.authentication.data.resetpassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import io.reactivex.Observable
import javax.inject.Inject
import authflow.SubmitResetPasswordFormOnSubscribe
import submitform.SubmitResetPasswordFormUseCase
import app.fieldvalidation.ValidationResult as SubmitResult

class DefaultSubmitResetPasswordFormUseCase @Inject constructor(
    val repository: ResetPasswordRepository,
    val taggingPlan: AccountTaggingPlan
) : SubmitResetPasswordFormUseCase {

    override fun submit(field: EmailInputField): Observable<SubmitResult> {
        // Observable.create defers the work: nothing runs until something subscribes, and each
        // subscription invokes the callback again.
        return Observable.create(SubmitResetPasswordFormOnSubscribe(field, this))
    }
}
