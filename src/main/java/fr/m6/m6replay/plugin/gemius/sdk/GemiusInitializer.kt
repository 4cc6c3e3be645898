/*
 * Pushes the values of one GemiusConfig into the Gemius SDK's global settings: app info with the
 * current app version name, the audience singleton's hit collector host and script identifier, and
 * the AdOcean emitter host.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context

import com.gemius.sdk.Config
import com.gemius.sdk.adocean.AdOceanConfig
import com.gemius.sdk.audience.AudienceConfig
import fr.m6.m6replay.util.ApplicationUtils

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig

internal class GemiusInitializer(
        private val config: GemiusConfig
) {

    fun init(context: Context) {
        Config.setAppInfo(config.projectName, ApplicationUtils.getCurrentVersionName(context))
        // SDK logging is switched off whatever the config holds.
        Config.setLoggingEnabled(false)

        val audienceBaseConfig = AudienceConfig.getSingleton()
        audienceBaseConfig.setHitCollectorHost(config.hitCollectorHost)
        audienceBaseConfig.setScriptIdentifier(config.scriptIdentifier)

        AdOceanConfig.setEmitterHost(config.displayAdEmitterHost)
    }
}
