/*
 * Error callback that reports the error code of a GigyaException to the use case's tagging plan
 * and ignores other throwables.
 */
package app.updatepassword

import com.sollevia.gigya.GigyaException
import fr.m6.m6replay.feature.settings.updatepassword.UpdatePasswordUseCase

internal class GigyaErrorHandler(private val useCase: UpdatePasswordUseCase) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (throwable is GigyaException) {
            useCase.taggingPlan.trackError(throwable.errorCode())
        }
    }
}
