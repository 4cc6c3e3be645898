/*
 * Declares a single reset-password call that takes a string and an e-mail field and emits a
 * ValidationResult, which is imported here under the name SubmitResult.
 */
package com.obnomex.feature.authentication.domain.resetpassword

import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import io.reactivex.Single
import app.fieldvalidation.ValidationResult as SubmitResult


/**
 * Implemented by ResetPasswordRepositoryImpl.
 */
interface ResetPasswordRepository {
    fun resetPassword(param: String, field: EmailInputField): Single<SubmitResult>
}
