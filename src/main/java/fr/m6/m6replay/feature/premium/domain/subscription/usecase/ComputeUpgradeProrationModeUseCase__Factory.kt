/*
 * Toothpick factory for ComputeUpgradeProrationModeUseCase. That class has no dependencies, so
 * createInstance calls the empty constructor without using the scope. All flags are false, so each
 * request yields a fresh, unscoped instance.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import toothpick.Factory
import toothpick.Scope

class ComputeUpgradeProrationModeUseCase__Factory : Factory<ComputeUpgradeProrationModeUseCase> {

				override fun hasReleasableAnnotation() = false

				override fun getTargetScope(scope: Scope): Scope {
					return scope
				}

				override fun hasScopeAnnotation() = false

				override fun hasProvidesReleasableAnnotation() = false

				override fun hasProvidesSingletonAnnotation() = false

				override fun createInstance(scope: Scope): ComputeUpgradeProrationModeUseCase {
					return ComputeUpgradeProrationModeUseCase(
						)
				}
				override fun hasSingletonAnnotation() = false

			}
