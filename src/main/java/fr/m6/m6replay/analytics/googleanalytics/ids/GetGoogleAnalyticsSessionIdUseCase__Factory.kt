/*
 * Toothpick factory that builds GetGoogleAnalyticsSessionIdUseCase from a Context and a
 * DeviceConsentSupplier, both looked up in the requesting scope. All five annotation queries
 * return false, and getTargetScope hands back that same scope. No caching or scope binding
 * applies, so every createInstance call constructs a fresh object.
 */
package fr.m6.m6replay.analytics.googleanalytics.ids

import android.content.Context
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope

class GetGoogleAnalyticsSessionIdUseCase__Factory : Factory<GetGoogleAnalyticsSessionIdUseCase> {

    override fun createInstance(scope: Scope): GetGoogleAnalyticsSessionIdUseCase {
        // Lookups go through getTargetScope, which here is simply the caller's scope.
        val targetScope = getTargetScope(scope)
        return GetGoogleAnalyticsSessionIdUseCase(
            targetScope.getInstance(Context::class.java) as Context,
            targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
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

}
