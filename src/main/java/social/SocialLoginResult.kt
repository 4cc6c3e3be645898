package social

import app.auth.AuthEvent

/**
 * The outcome of a social sign-in: a signed-in account with the step the flow takes next, or the
 * provider's error code, a failure, or a cancellation by the user.
 */
sealed class SocialLoginResult {
    data class Success(val id: String?, val nextStep: AuthEvent) : SocialLoginResult()
    data class Error(val error: Int) : SocialLoginResult()
    data class Failure(val throwable: Throwable) : SocialLoginResult()
    data class Cancelled(val error: Int) : SocialLoginResult()
}
