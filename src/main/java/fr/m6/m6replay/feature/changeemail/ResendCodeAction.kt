/*
 * Click callback whose only effect is tagging a verify-email request on the factory's tagging
 * plan.
 */
package fr.m6.m6replay.feature.changeemail

class ResendCodeAction(private val factory: DefaultChangeEmailVerificationFormFactory) : () -> Unit {
    override fun invoke() {
        factory.taggingPlan.onVerifyEmailRequest()
    }
}
