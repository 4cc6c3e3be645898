package app.auth.result

import app.auth.AuthEvent

/**
 * The outcome of a login: the email it succeeded with, a registration still to complete (the
 * server's error code and the event that carries it on), a server error with its message, or any
 * other failure.
 */
sealed class LoginResult {
    data class Success(val email: String) : LoginResult()
    data class RegistrationRequired(val errorCode: Int, val event: AuthEvent) : LoginResult()
    data class ServerError(val errorCode: Int, val errorMessage: ErrorMessage) : LoginResult()
    data class UnexpectedError(val throwable: Throwable) : LoginResult()
}
