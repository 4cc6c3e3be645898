/*
 * Turns the registered user's info into a Success holding the account built by
 * AuthenticationExtensions.toAccount, marked Valid; DefaultRegisterRepository uses it as a map
 * step.
 */
package com.obnomex.feature.authentication.data.register

import authentication.AuthenticationExtensions
import gigya.user.GigyaUserInfo
import app.tasks.RegisterResult
import app.fieldvalidation.ValidationResult

object RegisterSuccessMapper : (GigyaUserInfo) -> RegisterResult {
    override operator fun invoke(it: GigyaUserInfo): RegisterResult {
        return RegisterResult.Success(AuthenticationExtensions.toAccount(it), ValidationResult.Valid)
    }
}
