/*
 * Success callback that records a password update success in the use case's tagging plan.
 */
package app.updatepassword

import fr.m6.m6replay.feature.settings.updatepassword.UpdatePasswordUseCase
import gigya.user.GigyaUserInfo

internal class PasswordUpdateSuccessHandler(private val useCase: UpdatePasswordUseCase) :
    (GigyaUserInfo) -> Unit {

    override fun invoke(userInfo: GigyaUserInfo) {
        useCase.taggingPlan.trackSuccess()
    }
}
