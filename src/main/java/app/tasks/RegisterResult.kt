package app.tasks

import app.fieldvalidation.ValidationResult
import fr.m6.m6replay.user.User

/**
 * The outcome of a registration; every outcome carries the form validation result, which is Valid
 * on success.
 */
sealed class RegisterResult {
    abstract val formResult: ValidationResult

    data class Success(val user: User, override val formResult: ValidationResult.Valid) : RegisterResult()
    data class FormError(override val formResult: ValidationResult) : RegisterResult()
    data class ApiFailure(val errorCode: Int, override val formResult: ValidationResult) : RegisterResult()
    data class UnknownError(val error: Throwable, override val formResult: ValidationResult) : RegisterResult()
}
