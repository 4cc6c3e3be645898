/*
 * Toothpick factory for DefaultGetSubscriptionFlowExtraUseCase. It has no dependencies, so
 * createInstance ignores the scope and calls the empty constructor. Every annotation flag is
 * false, so each request returns a new, unscoped instance.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import toothpick.Factory
import toothpick.Scope

class DefaultGetSubscriptionFlowExtraUseCase__Factory : Factory<DefaultGetSubscriptionFlowExtraUseCase> {

				override fun hasReleasableAnnotation() = false

				override fun getTargetScope(scope: Scope): Scope {
					return scope
				}

				override fun hasScopeAnnotation() = false

				override fun hasProvidesReleasableAnnotation() = false

				override fun hasProvidesSingletonAnnotation() = false

				override fun createInstance(scope: Scope): DefaultGetSubscriptionFlowExtraUseCase {
					return DefaultGetSubscriptionFlowExtraUseCase(
						)
				}
				override fun hasSingletonAnnotation() = false

			}
