/*
 * Toothpick factory that builds GetCurrentSubscriptionsUseCase. It resolves the offers use case
 * and the subscription manager from the scope and passes them in constructor order. Every
 * annotation flag is false, so each request gets a fresh, unscoped instance.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

class GetCurrentSubscriptionsUseCase__Factory : Factory<GetCurrentSubscriptionsUseCase> {

				override fun hasReleasableAnnotation() = false

				override fun getTargetScope(scope: Scope): Scope {
					return scope
				}

				override fun hasScopeAnnotation() = false

				override fun hasProvidesReleasableAnnotation() = false

				override fun hasProvidesSingletonAnnotation() = false

				override fun createInstance(scope: Scope): GetCurrentSubscriptionsUseCase {
					// getTargetScope returns the scope unchanged, so both lookups use the caller's
					// scope.
					val finalScope = getTargetScope(scope)
					val param1 = finalScope.getInstance(GetSubscribableOffersUseCase::class.java)
				val param2 = finalScope.getInstance(PremiumSubscriptionManager::class.java)
					return GetCurrentSubscriptionsUseCase(
						param1,
					param2,
					)
				}
				override fun hasSingletonAnnotation() = false

			}
