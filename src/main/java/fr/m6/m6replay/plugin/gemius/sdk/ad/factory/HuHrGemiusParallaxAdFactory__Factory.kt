/*
 * Toothpick factory for HuHrGemiusParallaxAdFactory, whose one constructor argument is resolved
 * from the scope.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.ParallaxAdWrapperFactory
import toothpick.Factory
import toothpick.Scope

class HuHrGemiusParallaxAdFactory__Factory : Factory<HuHrGemiusParallaxAdFactory> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): HuHrGemiusParallaxAdFactory {
        // The target scope is the given scope, so the ParallaxAdWrapperFactory comes from whatever
        // binding that scope holds; a new parallax factory is built on each call.
        val targetScope = getTargetScope(scope)
        return HuHrGemiusParallaxAdFactory(targetScope.getInstance(ParallaxAdWrapperFactory::class.java) as ParallaxAdWrapperFactory)
    }

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
