package fr.m6.m6replay.common.inject

import app.viewmodel.ScopeProvider
import fr.m6.m6replay.component.refresh.LayoutInvalidationTime
import expiry.Action2
import expiry.Clock
import toothpick.Scope
import toothpick.config.Module

/**
 *  Module to inject entities related to auto refresh.
 *
 *  @param scope the scope to depend on
 */
internal class AutoRefreshModule(scope: Scope) : Module() {
    /**
     * Reporter and consumer are both bound to a ScopeProvider for LayoutInvalidationTime in the
     * given scope, and each binding keeps a single instance per scope.
     */
    init {
        bind(Action2::class.java)
                .toProviderInstance(ScopeProvider(scope, LayoutInvalidationTime::class.java))
                .providesSingleton()

        bind(Clock::class.java)
                .toProviderInstance(ScopeProvider(scope, LayoutInvalidationTime::class.java))
                .providesSingleton()
    }
}
