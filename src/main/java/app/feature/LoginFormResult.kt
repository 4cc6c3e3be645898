/*
 * Sealed outcome of a login form submission: a success with a user, a field error code, or a
 * thrown error, each carrying its ValidationResult, which must be Valid on success.
 */
package app.feature

import app.fieldvalidation.ValidationResult
import fr.m6.m6replay.user.User

sealed class LoginFormResult {
    abstract val formResult: ValidationResult

    data class Success(val user: User, override val formResult: ValidationResult.Valid) : LoginFormResult()
    data class FieldError(val errorCode: Int, override val formResult: ValidationResult) : LoginFormResult()
    data class Error(val error: Throwable, override val formResult: ValidationResult) : LoginFormResult()
}
