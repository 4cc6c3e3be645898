/*
 * Holds the repository, tagging plan and user manager that this use case receives through its
 * injected constructor, and declares its own exception type.
 */
package com.obnomex.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan
import coupon.FreeCouponRepository as MiroTraRepository
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2 as UserManager

class ConsumeMiroTraUseCase @Inject constructor(
    private val miroTraTaggingPlan: MiroTraTaggingPlan,
    private val miroTraRepository: MiroTraRepository,
    private val userManager: UserManager,
) {
    class ConsumeMiroTraException : Exception()
}
