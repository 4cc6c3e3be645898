package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import config.Config
import toothpick.Factory
import toothpick.Scope

class GetFeatureProductsCodesUseCase__Factory : Factory<GetFeatureProductsCodesUseCase> {

				override fun hasReleasableAnnotation() = false

				override fun getTargetScope(scope: Scope): Scope {
					return scope
				}

				override fun hasScopeAnnotation() = false

				override fun hasProvidesReleasableAnnotation() = false

				override fun hasProvidesSingletonAnnotation() = false

				/**
				 * Config comes from the scope passed in, since getTargetScope returns it
				 * unchanged. Each call builds a new, non-singleton instance.
				 */
				override fun createInstance(scope: Scope): GetFeatureProductsCodesUseCase {
					val finalScope = getTargetScope(scope)
					val param1 = finalScope.getInstance(Config::class.java)
					return GetFeatureProductsCodesUseCase(
						param1,
					)
				}
				override fun hasSingletonAnnotation() = false

			}
