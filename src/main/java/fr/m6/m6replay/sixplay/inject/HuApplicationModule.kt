/*
 * Registers the Hungarian app's Toothpick bindings. The DRM server contract resolves to the legacy
 * implementation, and deep-link handling receives one fixed configuration instance.
 */
package fr.m6.m6replay.sixplay.inject

import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import com.obnomex.feature.player.data.drm.remote.DrmServer
import fr.m6.m6replay.feature.drm.api.LegacyDrmServer
import toothpick.config.Module

/**
 * Dependency injection module for Hungary-related classes of the application project.
 */
class HuApplicationModule : Module() {

    init {
        // singletonInScope makes every injection in this scope share one LegacyDrmServer.
        bind(DrmServer::class.java)
            .to(LegacyDrmServer::class.java)
            .singletonInScope()

        bind(DeepLinkConfig::class.java).toInstance(
            DeepLinkConfig(
                applicationId = "sampleapp",
                webDomain = "https://www.sampleapp.example",
            )
        )
    }
}
