/*
 * Module that binds GraphiteConfig to a provider, so the config is built by the provider's get.
 * get draws on the app config, the customer name and the app manager's rating state.
 */
package fr.m6.m6replay.analytics.graphite.inject

import config.Config
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.analytics.graphite.GraphiteConfig
import fr.m6.m6replay.common.inject.annotation.CustomerName
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class GraphiteModule : Module() {
    init {
        bind(GraphiteConfig::class.java)
                .toProvider(GraphiteConfigProvider::class.java)
    }

    class GraphiteConfigProvider @Inject constructor(
            private val config: Config,
            @CustomerName private val customerName: String,
            private val appManager: AppManager
    ) : Provider<GraphiteConfig> {

        override fun get(): GraphiteConfig {
            // baseNode joins the customer name and the rating info's enabled value with a dot. For
            // example, customer "demo" with enabled true gives "demo.true", which prefixName then
            // extends.
            return GraphiteConfig(
                    secretKey = "GRAPHITE_SECRET_PLACEHOLDER",
                    baseNode = "$customerName.${appManager.ratingInfo.enabled}",
                    baseUrl = config.getString("graphiteBaseUrl")
            )
        }
    }
}
