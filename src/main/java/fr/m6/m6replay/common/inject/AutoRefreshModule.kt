package fr.m6.m6replay.common.inject

import fr.m6.m6replay.component.refresh.LayoutInvalidationTime
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeConsumer
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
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
        bind(LayoutInvalidationTimeReporter::class.java)
                .toProviderInstance(ScopeProvider(scope, LayoutInvalidationTime::class.java))
                .providesSingletonInScope()

        bind(LayoutInvalidationTimeConsumer::class.java)
                .toProviderInstance(ScopeProvider(scope, LayoutInvalidationTime::class.java))
                .providesSingletonInScope()
    }
}
