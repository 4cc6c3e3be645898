/*
 * Turns any failure into a reset-password error report on the use case's tagging plan.
 */
package resetpassword

import com.sollevia.gigya.GigyaException
import fr.m6.m6replay.feature.resetpassword.DefaultSubmitResetPasswordFormUseCase

class ResetPasswordErrorAction(
    private val useCase: DefaultSubmitResetPasswordFormUseCase
) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        // A GigyaException reports its error code as text; anything else reports its simple class
        // name, e.g. "IllegalStateException".
        when (throwable) {
            is GigyaException -> useCase.taggingPlan.reportResetPasswordError(throwable.errorCode.toString())
            else -> useCase.taggingPlan.reportResetPasswordError(throwable.javaClass.simpleName)
        }
    }
}
