/*
 * Reports a failed coupon expose call to the tagging plan together with a reason string.
 */
package app.premium.mirotra

import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraApiErrorException
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.ExposeMiroTraUseCase

class ExposeMiroTraErrorHandler(
    private val exposeMiroTraUseCase: ExposeMiroTraUseCase,
    private val couponId: String,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The reason is the API error code's rawName when the throwable is
        // MiroTraApiErrorException with a code. Otherwise it is the localized message, which may
        // be null.
        exposeMiroTraUseCase.miroTraTaggingPlan.reportMiroTraExposeError(
            couponId,
            (throwable as? MiroTraApiErrorException)?.error?.code?.rawName
                ?: throwable.localizedMessage
        )
    }
}
