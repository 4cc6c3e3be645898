/*
 * Reports a password-reset success event to the use case's tagging plan whenever invoked; the
 * validation result passed in is ignored.
 */
package resetpassword

import app.fieldvalidation.ValidationResult
import fr.m6.m6replay.feature.resetpassword.DefaultSubmitResetPasswordFormUseCase

class ResetPasswordCompletedAction(
    private val useCase: DefaultSubmitResetPasswordFormUseCase
) : ((ValidationResult) -> Unit) {
    override fun invoke(validationResult: ValidationResult) {
        useCase.taggingPlan.reportPasswordResetSuccessEvent()
    }
}
