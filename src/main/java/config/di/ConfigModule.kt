package config.di

import config.Config
import app.config.sources.ConfigLoader
import app.config.sources.ConfigObserver
import app.config.sources.ConfigSource
import app.config.sources.ConfigStateListener
import app.viewmodel.ScopeProvider
import com.obnomex.component.config.data.applaunch.AppLaunchLocalDataSourceImpl
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource
import com.obnomex.component.config.domain.state.ConfigStateStore as ConfigStateSupplierStore
import configstate.ConfigStateSupplier
import fr.m6.m6replay.component.config.ConfigLoaderImpl
import fr.m6.m6replay.component.config.ConfigStateStore
import toothpick.Scope
import toothpick.config.Module

class ConfigModule(scope: Scope) : Module() {

    init {
        // ConfigLoaderImpl is created once for this module's scope and shared by every class that
        // asks for ConfigLoader in that scope.
        bind(ConfigLoader::class.java).to(ConfigLoaderImpl::class.java).singleton()

        // The interfaces below resolve to the scope's single ConfigImpl / ConfigStateStore instances
        bind(ConfigImpl::class.java).singleton()
        bind(Config::class.java).toProviderInstance(ScopeProvider(scope, ConfigImpl::class.java))
        bind(ConfigObserver::class.java).toProviderInstance(ScopeProvider(scope, ConfigImpl::class.java))

        bind(ConfigStateStore::class.java).singleton()
        // ConfigSource and ConfigStateListener share one ConfigStateStore, so state passed in
        // through one is read back through the other.
        bind(ConfigSource::class.java).toProviderInstance(ScopeProvider(scope, ConfigStateStore::class.java))
        bind(ConfigStateListener::class.java).toProviderInstance(ScopeProvider(scope, ConfigStateStore::class.java))
        // What ConfigImpl reads its loaded state from: the last state that ConfigSource gave.
        bind(ConfigStateSupplier::class.java).to(ConfigStateSupplierStore::class.java).singleton()
        // The app-launch values stored on the device, read until a config is loaded.
        bind(AppLaunchLocalDataSource::class.java).to(AppLaunchLocalDataSourceImpl::class.java).singleton()
        // The values the app's resources set (R.bool), by device configuration.
        bind(fr.m6.m6replay.component.config.ResourcesConfig::class.java).to(fr.m6.m6replay.component.config.ResourcesConfigImpl::class.java)
    }
}
