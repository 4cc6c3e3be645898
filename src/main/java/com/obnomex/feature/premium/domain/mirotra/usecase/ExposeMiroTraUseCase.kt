/*
 * Injected use case holding the repository and tagging plan, with no members shown here.
 */
package com.obnomex.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan
import coupon.FreeCouponRepository as MiroTraRepository
import javax.inject.Inject

class ExposeMiroTraUseCase @Inject constructor(
    private val miroTraRepository: MiroTraRepository,
    private val miroTraTaggingPlan: MiroTraTaggingPlan,
)
