/*
 * Carries an account failure with an optional message and cause, a numeric error code and its
 * validation errors.
 */
package com.obnomex.component.account.domain.exception

import com.sollevia.gigya.ValidationError
import java.io.Serializable

data class AccountException(
    override val message: String? = null,
    override val cause: Throwable? = null,
    val errorCode: Int,
    val validationErrors: Collection<ValidationError>
) : Exception(message, cause), Serializable
