package app.di

import app.viewmodel.ScopeProvider
import fr.m6.m6replay.component.navigation.LogoutAwareNavigationContextStore
import navigation.AccessChecker
import navigation.NavigationContextSupplier
import navigation.ValueSource
import toothpick.Scope
import toothpick.config.Module

class NavigationModule(scope: Scope) : Module() {
    init {
        // The store is a singleton, so the three interfaces below resolve through ScopeProvider to
        // that same instance.
        bind(LogoutAwareNavigationContextStore::class.java).singleton()
        // No providesSingleton here; sharing relies on the store's own singleton binding.
        bind(NavigationContextSupplier::class.java).toProviderInstance(
            ScopeProvider(scope, LogoutAwareNavigationContextStore::class.java)
        )
        bind(AccessChecker::class.java).toProviderInstance(
            ScopeProvider(scope, LogoutAwareNavigationContextStore::class.java)
        )
        bind(ValueSource::class.java).toProviderInstance(
            ScopeProvider(scope, LogoutAwareNavigationContextStore::class.java)
        )
    }
}
