/*
 * Supplies the DeviceNameProvider name from getAndroidDeviceName, computing it once on first
 * request and reusing it for the instance's lifetime.
 */
package com.obnomex.shared.common.feature.platform

import android.content.Context
import app.account.DeviceNameProvider
import javax.inject.Inject

class AndroidDeviceNameProvider @Inject constructor(private val context: Context) : DeviceNameProvider {
    private val computedDeviceName: String by lazy {
        getAndroidDeviceName(context)
    }

    override fun getDeviceName(): String = computedDeviceName
}
