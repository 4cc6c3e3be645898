/*
 * Reports whether the user has the less-ads feature by delegating to the premium feature check
 * with that feature's product-codes key.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasPremiumFeatureUseCase

class HasLessAdsFeatureUseCase(
    private val hasPremiumFeatureUseCase: HasPremiumFeatureUseCase
) : NoParamUseCase<Boolean> {
    override fun execute(): Boolean {
        return hasPremiumFeatureUseCase.apply("lessAdsFeatureProductsCodes")
    }
}
