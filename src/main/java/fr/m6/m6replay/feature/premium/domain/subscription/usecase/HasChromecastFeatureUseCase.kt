/*
 * Reports whether the "castFeatureProductsCodes" premium feature is available. The answer is false
 * when no codes are configured and true when the configured list is empty.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import javax.inject.Inject
import util.function.Task2

class HasChromecastFeatureUseCase @Inject constructor(
	private val hasPremiumFeatureUseCase: HasPremiumFeatureUseCase
) : Task2<Boolean> {
	override fun execute(): Boolean = hasPremiumFeatureUseCase.apply("castFeatureProductsCodes")

	private companion object
}
