/*
 * Toothpick factory that builds MobileDeepLinkMatcherProvider from five dependencies resolved in
 * the given scope. These are the deep-link config, a DeepLinkCreator, DeepLinkResources, and
 * factories for service code URL filters and transformers. Unlike the V4 factory, it uses the
 * non-V4 creator and resources types and adds the transformer factory. Every annotation flag is
 * false, so no singleton or scope binding is declared.
 */
package fr.m6.m6replay.component.deeplink

import com.obnomex.component.deeplink.matcher.ServiceCodeUrlFilterFactory
import com.obnomex.component.deeplink.matcher.ServiceCodeUrlTransformerFactory
import com.obnomex.component.deeplink.resources.DeepLinkResources

import fr.m6.m6replay.deeplink.DeepLinkCreator

import fr.m6.m6replay.deeplink.model.DeepLinkConfig

import toothpick.Factory
import toothpick.Scope

class MobileDeepLinkMatcherProvider__Factory : Factory<MobileDeepLinkMatcherProvider> {
    override fun createInstance(scope: Scope): MobileDeepLinkMatcherProvider {
        // The scope is used as given; each getInstance call resolves one constructor argument in
        // turn, in the order the constructor takes them.
        val targetScope = getTargetScope(scope)
        val config: DeepLinkConfig = targetScope.getInstance(DeepLinkConfig::class.java)
        val creator: DeepLinkCreator = targetScope.getInstance(DeepLinkCreator::class.java)
        val resources: DeepLinkResources = targetScope.getInstance(DeepLinkResources::class.java)
        val serviceCodeUrlFilterFactory: ServiceCodeUrlFilterFactory = targetScope.getInstance(ServiceCodeUrlFilterFactory::class.java)
        val serviceCodeUrlTransformerFactory: ServiceCodeUrlTransformerFactory = targetScope.getInstance(ServiceCodeUrlTransformerFactory::class.java)
        return MobileDeepLinkMatcherProvider(config, creator, resources, serviceCodeUrlFilterFactory, serviceCodeUrlTransformerFactory)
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
