/*
 * Maps each LoginFormResult case to one tagging-plan call on the use case, always with the email
 * login method; success reports the user, and both failure cases report a string error code.
 */
package app.feature

import app.auth.LoginMethod
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl

class LoginResultHandler(private val useCase: SubmitLoginFormUseCaseImpl) : (LoginFormResult) -> Unit {

    override fun invoke(result: LoginFormResult) {
        // The error code depends on the case: an Error reports its throwable's simple class name,
        // e.g. IllegalStateException, while a FieldError turns its Int into text, e.g. 3 becomes
        // "3".
        when (result) {
            is LoginFormResult.Error -> useCase.taggingPlan.notifyUserAuthFailed(
                errorCode = result.error::class.java.simpleName,
                authenticationMethod = LoginMethod.EMAIL
            )
            is LoginFormResult.Success -> useCase.taggingPlan.notifyUserAuthenticated(
                user = result.user,
                authenticationMethod = LoginMethod.EMAIL
            )
            is LoginFormResult.FieldError -> useCase.taggingPlan.notifyUserAuthFailed(
                errorCode = result.errorCode.toString(),
                authenticationMethod = LoginMethod.EMAIL
            )
        }
    }
}
