/*
 * Toothpick module that registers the deep-link bindings. One implementation class serves three
 * creator-related interfaces, each bound as a provided singleton through a ScopeProvider built on
 * the given scope. The matcher type is bound once through its provider class and is then offered
 * under a second matcher interface, also backed by a ScopeProvider over the scope.
 */
package deeplink.di

import fr.m6.m6replay.deeplink.DeepLinkCreatorImpl
import fr.m6.m6replay.deeplink.DeepLinkResources
import fr.m6.m6replay.deeplink.BundleServiceConfigRepository
import app.deeplink.UriFactory
import app.viewmodel.ScopeProvider
import toothpick.Scope
import toothpick.config.Module
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.deeplink.DeepLinkCreator
import fr.m6.m6replay.component.deeplink.MobileDeepLinkMatcherProvider
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import repository.ServiceConfigRepository

internal class DeepLinkModule(scope: Scope) : Module() {
    init {
        bind(DeepLinkResources::class.java).singleton()
        // Each of the next three bindings gets its own ScopeProvider for DeepLinkCreatorImpl, so
        // whether they share one object depends on how that class is bound in the scope.
        bind(DeepLinkCreator::class.java)
            .toProviderInstance(ScopeProvider(scope, DeepLinkCreatorImpl::class.java))
            .providesSingleton()
        bind(CommonDeepLinkCreator::class.java)
            .toProviderInstance(ScopeProvider(scope, DeepLinkCreatorImpl::class.java))
            .providesSingleton()
        bind(UriFactory::class.java)
            .toProviderInstance(ScopeProvider(scope, DeepLinkCreatorImpl::class.java))
            .providesSingleton()
        bind(ServiceConfigRepository::class.java).to(BundleServiceConfigRepository::class.java).singleton()
        bind(DeepLinkMatcher::class.java).toProvider(MobileDeepLinkMatcherProvider::class.java).providesSingleton()
        // The same matcher finds the deep links that the URI launcher opens, with their destinations.
        bind(matcher.DeepLinkMatcher::class.java)
            .toProviderInstance(ScopeProvider(scope, DeepLinkMatcher::class.java))
            .providesSingleton()
    }
}
