/*
 * Holds the Android context, Gemius config, app version name and device consent supplier as public
 * constructor-injected values, with no behaviour of its own.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import fr.m6.m6replay.common.inject.annotation.VersionName
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import javax.inject.Inject

class HuGemiusInitializer @Inject constructor(
        val context: Context,
        val config: GemiusConfig,
        @VersionName val versionName: String,
        val deviceConsentSupplier: DeviceConsentSupplier
)
