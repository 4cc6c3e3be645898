package com.obnomex.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan
import mirotra.MiroTraRepository
import javax.inject.Inject
import user.UserManager

class ConsumeMiroTraUseCase @Inject constructor(
    private val miroTraTaggingPlan: MiroTraTaggingPlan,
    private val miroTraRepository: MiroTraRepository,
    private val userManager: UserManager,
) {
    /**
     * Carries no message or cause, so callers can tell this failure only by its type.
     */
    class ConsumeMiroTraException : Exception()
}
