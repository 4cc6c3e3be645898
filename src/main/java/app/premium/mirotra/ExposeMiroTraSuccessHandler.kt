/*
 * Reports a successful coupon exposure for the coupon id given at construction.
 */
package app.premium.mirotra

import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.ExposeMiroTraUseCase

class ExposeMiroTraSuccessHandler(
    private val exposeMiroTraUseCase: ExposeMiroTraUseCase,
    private val couponId: String,
) : (MiroTra) -> Unit {

    /**
     * The tracked id is couponId, not anything read from the emitted MiroTra.
     */
    override fun invoke(coupon: MiroTra) {
        exposeMiroTraUseCase.miroTraTaggingPlan.reportMiroTraExposed(couponId)
    }
}
