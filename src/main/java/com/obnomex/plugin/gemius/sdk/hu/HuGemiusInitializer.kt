package com.obnomex.plugin.gemius.sdk.hu

import android.content.Context
import com.obnomex.utils.platform.inject.VersionName
import consent.DeviceConsentSupplier
import gemius.GemiusConfig
import javax.inject.Inject

/**
 * versionName is the String bound under the VersionName qualifier, not just any String.
 */
class HuGemiusInitializer @Inject constructor(
    private val context: Context,
    private val config: GemiusConfig,
    @VersionName private val versionName: String,
    private val deviceConsentSupplier: DeviceConsentSupplier
) {

}
