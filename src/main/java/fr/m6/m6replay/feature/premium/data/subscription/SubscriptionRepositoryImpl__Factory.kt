/*
 * Builds a SubscriptionRepositoryImpl for the Toothpick dependency injection library by resolving
 * its five constructor dependencies from the given scope and passing them in constructor order.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import android.content.Context
import config.Config
import app.policy.PlayServicesChecker
import app.config.sources.ConfigAvailability
import data.subscription.SubscriptionDataSource
import toothpick.Factory
import toothpick.Scope

class SubscriptionRepositoryImpl__Factory : Factory<SubscriptionRepositoryImpl> {
	override fun createInstance(scope: Scope): SubscriptionRepositoryImpl {
		val targetScope = getTargetScope(scope)
		val context = targetScope.getInstance(Context::class.java) as Context
		val config = targetScope.getInstance(Config::class.java) as Config
		val onBoardingConfig = targetScope.getInstance(ConfigAvailability::class.java) as ConfigAvailability
		val googleApiAvailabilityManager = targetScope.getInstance(PlayServicesChecker::class.java) as PlayServicesChecker
		val subscriptionServer = targetScope.getInstance(SubscriptionDataSource::class.java) as SubscriptionDataSource

		val any = SubscriptionRepositoryImpl(
			context,
			config,
			onBoardingConfig,
			googleApiAvailabilityManager,
			subscriptionServer
		)

		return any
	}

	/**
	 * The scope is used as given, so every dependency resolves from the caller's scope.
	 */
	override fun getTargetScope(scope: Scope) = scope

	/**
	 * All annotation flags report false, so Toothpick treats the repository as unscoped and
	 * creates a new instance on each request.
	 */
	override fun hasProvidesReleasableAnnotation() = false

	override fun hasProvidesSingletonAnnotation() = false

	override fun hasReleasableAnnotation() = false

	override fun hasScopeAnnotation() = false

	override fun hasSingletonAnnotation() = false

}
