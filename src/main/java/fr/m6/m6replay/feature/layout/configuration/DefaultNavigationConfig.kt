/*
 * Implements NavigationConfig by reading an integer flag from the shared Config.
 */
package fr.m6.m6replay.feature.layout.configuration

import config.Config
import javax.inject.Inject
import layouttarget.NavigationConfig

class DefaultNavigationConfig @Inject constructor(private val config: Config) : NavigationConfig {
    /**
     * Only exactly 1 counts as on; 0 and every other integer yield false.
     */
    override fun isHandlePlayerTargetInCatalogOn(): Boolean {
        return config.getInt("handlePlayerTargetInCatalogOn") == 1
    }
}
