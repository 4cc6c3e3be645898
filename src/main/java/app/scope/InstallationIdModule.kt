/*
 * Toothpick module that binds InstallationIdStore as a singleton and serves InstallationIdSupplier
 * and PushRegistrar through ScopeProvider instances built with the store's class and this scope.
 */
package app.scope

import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import com.obnomex.plugin.installationid.domain.PushRegistrar
import plugin.Plugin
import app.viewmodel.ScopeProvider
import com.obnomex.plugin.installationid.domain.InstallationIdStore
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class InstallationIdModule(scope: Scope, sources: List<Class<out Plugin>>) : Module() {
    init {
        bind<InstallationIdStore>()
            .singleton()

        bind<InstallationIdSupplier>()
            .toProviderInstance(ScopeProvider(scope, InstallationIdStore::class.java))
            .providesSingleton()

        bind<PushRegistrar>()
            .toProviderInstance(ScopeProvider(scope, InstallationIdStore::class.java))
            .providesSingleton()

        // Plugin resolves to a single object built by PluginListProvider from every class in
        // sources.
        bind(Plugin::class.java)
            .toProviderInstance(PluginListProvider(scope, sources))
            .providesSingleton()
    }
}
