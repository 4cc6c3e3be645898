/*
 * Toothpick module that binds GelfConfig to GelfConfigProvider, so resolving a GelfConfig goes
 * through the provider's get(). That method builds the config from fixed values, the injected
 * customer name, the platform code from AppManager and a URL read from Config.
 */
package fr.m6.m6replay.analytics.gelf.inject

import config.Config
import fr.m6.m6replay.analytics.gelf.GelfConfig
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.manager.AppManager
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class GelfModule : Module() {

    init {
        // Binding to the provider class lets Toothpick inject the provider's own constructor
        // dependencies.
        bind(GelfConfig::class.java).toProvider(GelfModule.GelfConfigProvider::class.java)
    }

    class GelfConfigProvider @Inject constructor(private val config: Config,
                                                 @CustomerName private val customerName: String,
                                                 private val appManager: AppManager) : Provider<GelfConfig> {
        override fun get(): GelfConfig {
            return GelfConfig("android",
                    "GELF_API_KEY_PLACEHOLDER",
                    "$customerName.${appManager.platform.code}",
                    config.getString("gelfBaseUrl")
            )
        }
    }

}
