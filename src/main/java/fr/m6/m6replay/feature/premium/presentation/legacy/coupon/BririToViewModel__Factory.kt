/*
 * Builds BririToViewModel for Toothpick by looking up its four constructor dependencies in the
 * given scope. getTargetScope returns the scope unchanged, so lookups happen where the caller
 * asks. Each annotation flag returns false, so the factory declares no scope, singleton or
 * releasable binding.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.coupon

import app.analytics.AnalyticsListener
import config.Config
import fr.m6.m6replay.feature.premium.domain.freemium.usecase.ConsumeCouponCodeUseCase
import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope

class BririToViewModel__Factory : Factory<BririToViewModel> {
	override fun createInstance(scope: Scope): BririToViewModel {
		val targetScope = getTargetScope(scope)
		// Arguments are resolved in constructor order; a missing binding fails here at creation.
		return BririToViewModel(
			targetScope.getInstance(Config::class.java),
			targetScope.getInstance(ConsumeCouponCodeUseCase::class.java),
			targetScope.getInstance(AnalyticsListener::class.java),
			targetScope.getInstance(AccountRepository::class.java))
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

}
