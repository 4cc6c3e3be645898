/*
 * Declares an injectable holder for the context, Gemius configuration, app version name and device
 * consent supplier; its body is empty, so it only keeps these four values as private fields.
 */
package com.obnomex.plugin.gemius.sdk.hu

import android.content.Context
import fr.m6.m6replay.common.inject.annotation.VersionName
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import javax.inject.Inject

class HuGemiusInitializer @Inject constructor(
    private val context: Context,
    private val config: GemiusConfig,
    @VersionName private val versionName: String,
    private val deviceConsentSupplier: DeviceConsentSupplier
) {

}
