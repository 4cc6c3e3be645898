/*
 * Builds CheckReceiptUseCase for the Toothpick injector. createInstance looks up seven
 * collaborators in the scope and passes them to the constructor. Every annotation flag returns
 * false, so the injector treats the result as unscoped and makes a new instance on each request.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.feature.esi.domain.usecase.AuthenticatePartnerOffersUseCase
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.ConsumeMiroTraUseCase
import app.premium.subscription2.PremiumSubscriptionManager
import app.premium.subscription3.SubscriptionStateSource
import app.tracking2.ShareListener
import app.tracking2.SubscriptionListener
import raldavia.RaldaViaGateway
import toothpick.Factory
import toothpick.Scope

class CheckReceiptUseCase__Factory : Factory<CheckReceiptUseCase> {

				override fun hasReleasableAnnotation() = false

				override fun getTargetScope(scope: Scope): Scope {
					return scope
				}

				override fun hasScopeAnnotation() = false

				override fun hasProvidesReleasableAnnotation() = false

				override fun hasProvidesSingletonAnnotation() = false

				override fun createInstance(scope: Scope): CheckReceiptUseCase {
					// getTargetScope returns its argument unchanged, so every lookup below runs
					// against the scope the caller passed in.
					val finalScope = getTargetScope(scope)
					val param1 = finalScope.getInstance(PremiumSubscriptionManager::class.java)
				val param2 = finalScope.getInstance(SubscriptionStateSource::class.java)
				val param3 = finalScope.getInstance(RaldaViaGateway::class.java)
				val param4 = finalScope.getInstance(SubscriptionListener::class.java)
				val param5 = finalScope.getInstance(ShareListener::class.java)
				val param6 = finalScope.getInstance(ConsumeMiroTraUseCase::class.java)
				val param7 = finalScope.getInstance(AuthenticatePartnerOffersUseCase::class.java)
					// Arguments are positional: param1 to param7 must follow the constructor's
					// parameter order, or the types will not line up.
					return CheckReceiptUseCase(
						param1,
					param2,
					param3,
					param4,
					param5,
					param6,
					param7,
					)
				}
				override fun hasSingletonAnnotation() = false

			}
