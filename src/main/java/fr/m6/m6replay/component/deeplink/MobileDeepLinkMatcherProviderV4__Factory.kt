/*
 * Toothpick factory that builds MobileDeepLinkMatcherProviderV4 by resolving its four constructor
 * dependencies from the scope it receives. Every annotation flag returns false, so no singleton,
 * releasable or scope binding is declared for the class.
 */
package fr.m6.m6replay.component.deeplink

import com.obnomex.component.deeplink.matcher.ServiceCodeUrlFilterFactory
import com.obnomex.component.deeplink.resources.DeepLinkResourcesV4

import fr.m6.m6replay.deeplink.DeepLinkCreatorV4

import fr.m6.m6replay.deeplink.model.DeepLinkConfig

import toothpick.Factory
import toothpick.Scope

class MobileDeepLinkMatcherProviderV4__Factory : Factory<MobileDeepLinkMatcherProviderV4> {
    override fun createInstance(scope: Scope): MobileDeepLinkMatcherProviderV4 {
        // The target scope is the passed scope unchanged, so all four dependencies must be
        // resolvable from it. The calls run in sequence, and the first type that cannot be
        // resolved stops creation before the constructor runs.
        val targetScope = getTargetScope(scope)
        val config: DeepLinkConfig = targetScope.getInstance(DeepLinkConfig::class.java)
        val creator: DeepLinkCreatorV4 = targetScope.getInstance(DeepLinkCreatorV4::class.java)
        val resources: DeepLinkResourcesV4 = targetScope.getInstance(DeepLinkResourcesV4::class.java)
        val serviceCodeUrlFilterFactory: ServiceCodeUrlFilterFactory = targetScope.getInstance(ServiceCodeUrlFilterFactory::class.java)
        return MobileDeepLinkMatcherProviderV4(config, creator, resources, serviceCodeUrlFilterFactory)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
