package app.auth.result

/**
 * The text of a server error that a login returns, as the error's resources give it.
 */
data class ErrorMessage(val message: String)
