/*
 * Toothpick module for the V4 deep link classes, mirroring DeepLinkModule. It binds
 * DeepLinkResourcesV4 as a singleton and routes both DeepLinkCreatorV4 and CommonDeepLinkCreator
 * to DeepLinkCreatorV4Impl.
 */
package fr.m6.m6replay.deeplink.inject

import app.viewmodel.ScopeProvider
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.deeplink.DeepLinkCreatorV4
import fr.m6.m6replay.deeplink.DeepLinkCreatorV4Impl
import fr.m6.m6replay.deeplink.DeepLinkResourcesV4
import toothpick.Scope
import toothpick.config.Module

internal class DeepLinkModuleV4(scope: Scope) : Module() {

    init {
        bind(DeepLinkResourcesV4::class.java).singleton()

        bind(DeepLinkCreatorV4::class.java)
                .toProviderInstance(ScopeProvider(scope, DeepLinkCreatorV4Impl::class.java))
                .providesSingleton()
        // DeepLinkModule also binds CommonDeepLinkCreator, so which implementation backs it
        // depends on which module a scope installs.
        bind(CommonDeepLinkCreator::class.java)
            .toProviderInstance(ScopeProvider(scope, DeepLinkCreatorV4Impl::class.java))
            .providesSingleton()
    }
}
