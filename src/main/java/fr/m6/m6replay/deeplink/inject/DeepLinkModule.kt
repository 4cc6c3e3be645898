/*
 * Toothpick module for the non-V4 deep link classes. It binds DeepLinkResources as a singleton,
 * and resolves both DeepLinkCreator and CommonDeepLinkCreator through ScopeProvider to
 * DeepLinkCreatorImpl.
 */
package fr.m6.m6replay.deeplink.inject

import app.viewmodel.ScopeProvider
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.deeplink.DeepLinkCreator
import fr.m6.m6replay.deeplink.DeepLinkCreatorImpl
import fr.m6.m6replay.deeplink.DeepLinkResources
import toothpick.Scope
import toothpick.config.Module

internal class DeepLinkModule(scope: Scope) : Module() {

    init {
        bind(DeepLinkResources::class.java).singleton()

        bind(DeepLinkCreator::class.java)
                .toProviderInstance(ScopeProvider(scope, DeepLinkCreatorImpl::class.java))
                .providesSingleton()
        // Each binding gets its own ScopeProvider instance, so whether both interfaces share one
        // DeepLinkCreatorImpl depends on ScopeProvider.
        bind(CommonDeepLinkCreator::class.java)
            .toProviderInstance(ScopeProvider(scope, DeepLinkCreatorImpl::class.java))
            .providesSingleton()
    }
}
