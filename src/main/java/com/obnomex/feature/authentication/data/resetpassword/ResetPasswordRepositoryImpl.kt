/*
 * Asks the account manager to reset the password for the given string and turns the outcome into a
 * validation result. A response that passes validate() maps to Success. Any error, from the call
 * or from validation, is converted by SubmitResetPasswordFunction, which is built from this
 * repository and the field.
 */
package com.obnomex.feature.authentication.data.resetpassword

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import account2.AccountRepository as GigyaManager
import io.reactivex.Single
import javax.inject.Inject
import authflow.SubmitResetPasswordFunction
import app.fieldvalidation.ValidationResult as SubmitResult

class ResetPasswordRepositoryImpl @Inject constructor(
    private val gigyaManager: GigyaManager,
    val throwableMapper: ThrowableMapper
) : ResetPasswordRepository {

    override fun resetPassword(param: String, field: EmailInputField): Single<SubmitResult> {
        return gigyaManager.resetPassword(param)
            .map<SubmitResult> {
                // validate() is called only for its effect: if it throws, the map fails and the
                // error goes to onErrorReturn instead of yielding Success.
                it.validate()
                SubmitResult.Success
            }
            .onErrorReturn(SubmitResetPasswordFunction(this, field))
    }
}
