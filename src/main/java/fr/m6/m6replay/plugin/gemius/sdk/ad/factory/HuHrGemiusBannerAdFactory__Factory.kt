/*
 * Toothpick factory for HuHrGemiusBannerAdFactory, whose one constructor argument is resolved from
 * the scope.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.BillboardAdWrapperFactory
import toothpick.Factory
import toothpick.Scope

class HuHrGemiusBannerAdFactory__Factory : Factory<HuHrGemiusBannerAdFactory> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): HuHrGemiusBannerAdFactory {
        // The target scope is the given scope, so the BillboardAdWrapperFactory comes from
        // whatever binding that scope holds; a new banner factory is built on each call.
        val targetScope = getTargetScope(scope)
        return HuHrGemiusBannerAdFactory(targetScope.getInstance(BillboardAdWrapperFactory::class.java) as BillboardAdWrapperFactory)
    }

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
