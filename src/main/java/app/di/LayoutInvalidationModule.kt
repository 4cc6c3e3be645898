package app.di

import expiry.Action2
import expiry.Clock
import fr.m6.m6replay.component.refresh.LayoutInvalidationTime
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import app.viewmodel.ScopeProvider
import toothpick.Scope
import toothpick.config.Module

class LayoutInvalidationModule(scope: Scope) : Module() {
    /**
     * Action2, Clock and LayoutInvalidationTimeReporter are all served by the LayoutInvalidationTime
     * looked up in scope, and each is provided once.
     */
    init {
        bind(Action2::class.java).toProviderInstance(
            ScopeProvider(scope, LayoutInvalidationTime::class.java)
        ).providesSingleton()
        bind(Clock::class.java).toProviderInstance(
            ScopeProvider(scope, LayoutInvalidationTime::class.java)
        ).providesSingleton()
        bind(LayoutInvalidationTimeReporter::class.java).toProviderInstance(
            ScopeProvider(scope, LayoutInvalidationTime::class.java)
        ).providesSingleton()
    }
}
