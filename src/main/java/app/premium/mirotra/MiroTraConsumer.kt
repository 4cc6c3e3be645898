/*
 * Reports a consumed coupon each time it receives a video id.
 */
package app.premium.mirotra

import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.ConsumeMiroTraUseCase

class MiroTraConsumer(
    private val consumeMiroTraUseCase: ConsumeMiroTraUseCase,
    private val couponId: String,
) : (String) -> Unit {

    override fun invoke(videoId: String) {
        // Only couponId is reported. The video id passed in is not used.
        consumeMiroTraUseCase.miroTraTaggingPlan.reportMiroTraConsumed(couponId)
    }
}
