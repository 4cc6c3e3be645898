/*
 * Reports the device model from Build.MODEL, read once when each instance is constructed.
 */
package com.obnomex.shared.common.feature.platform

import android.os.Build
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import javax.inject.Inject

class DeviceModelProviderImpl @Inject constructor() : DeviceModelProvider {
    override val model: String = Build.MODEL
}
