/*
 * Builds the TealiumTaggingPlan for Toothpick from twenty-one dependencies, all fetched from one
 * target scope. The factory reports both a scope annotation and a singleton annotation.
 * getTargetScope replaces the requesting scope with its root, so the plan is bound at the root and
 * resolves its dependencies there rather than in any child scope.
 */
package com.obnomex.plugin.tealium

import android.app.Application
import com.obnomex.feature.premium.domain.subscription.usecase.UserSubscriptionStatusUseCase
import com.obnomex.plugin.appsflyer.GetAppsflyerConfigUseCase
import com.obnomex.plugin.google.analytics.googleanalytics.ids.GetGoogleAnalyticsIdsUseCase
import com.obnomex.plugin.tealium.usecase.ShouldAddAppsflyerAttributesToTealiumEventsUseCase
import com.obnomex.plugin.tealium.usecase.ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase
import tealium.TealiumParamsInjector
import tealium.TealiumVisitorIdResetStorage
import com.tealium.core.TealiumConfig
import com.obnomex.feature.player.domain.heartbeat.sessionid.SessionIdSupplier
import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import app.account.AccountProvider
import fr.m6.m6replay.user.UserManager2 as UserManager
import app.ui2.Indexed as ColdStartCountSupplier
import com.obnomex.utils.coroutines.DispatcherProvider
import profile.ProfileStoreSupplier
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope
import newsletter.NewsletterResourceProvider

class TealiumTaggingPlan__Factory: Factory<TealiumTaggingPlan> {
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Marks the plan as a singleton, so Toothpick keeps one instance in the target scope instead
     * of building a new one for each request.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    /**
     * Always returns the root scope, even when a child scope asks. Every caller then shares the
     * instance held at the root, and a binding that exists only in a child scope is never used.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * UserManager, SubscriptionWithStoreInfoRepository and ColdStartCountSupplier are import
     * aliases, so the classes looked up are UserManager2, PremiumSubscriptionManager and Indexed.
     */
    override fun createInstance(scope: Scope): TealiumTaggingPlan {
        val targetScope = getTargetScope(scope)
    	// The arguments are positional and must match the constructor's order. The two String
    	// values differ only by their binding names, with the platform code first and the device
    	// brand second, so swapping the name strings would silently swap the values.
    	return TealiumTaggingPlan(
            targetScope.getInstance(DispatcherProvider::class.java),
            targetScope.getInstance(Application::class.java),
            targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode"),
            targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.DeviceBrand"),
            targetScope.getInstance(TealiumConfig::class.java),
            targetScope.getInstance(TealiumParamsInjector::class.java),
            targetScope.getInstance(ProfileStoreSupplier::class.java),
            targetScope.getInstance(InstallationIdSupplier::class.java),
            targetScope.getInstance(DeviceConsentSupplier::class.java),
            targetScope.getInstance(UserManager::class.java),
            targetScope.getInstance(SubscriptionWithStoreInfoRepository::class.java),
            targetScope.getInstance(SessionIdSupplier::class.java),
            targetScope.getInstance(ColdStartCountSupplier::class.java),
            targetScope.getInstance(UserSubscriptionStatusUseCase::class.java),
            targetScope.getInstance(ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase::class.java),
            targetScope.getInstance(ShouldAddAppsflyerAttributesToTealiumEventsUseCase::class.java),
            targetScope.getInstance(GetAppsflyerConfigUseCase::class.java),
            targetScope.getInstance(GetGoogleAnalyticsIdsUseCase::class.java),
            targetScope.getInstance(AccountProvider::class.java),
            targetScope.getInstance(NewsletterResourceProvider::class.java),
            targetScope.getInstance(TealiumVisitorIdResetStorage::class.java)
        )
    }
}
