/*
 * Reports a password-reset submit click to the use case's tagging plan each time it receives a
 * Disposable, which it otherwise ignores.
 */
package resetpassword

import fr.m6.m6replay.feature.resetpassword.DefaultSubmitResetPasswordFormUseCase
import io.reactivex.disposables.Disposable

class SubmitResetPasswordAction(
    private val useCase: DefaultSubmitResetPasswordFormUseCase
) : ((Disposable) -> Unit) {
    override fun invoke(disposable: Disposable) {
        useCase.taggingPlan.reportPasswordResetSubmitClick()
    }
}
