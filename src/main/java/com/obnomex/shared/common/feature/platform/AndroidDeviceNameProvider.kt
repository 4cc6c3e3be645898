package com.obnomex.shared.common.feature.platform

import android.content.Context
import device.PageViews
import javax.inject.Inject

class AndroidDeviceNameProvider @Inject constructor(private val context: Context) : PageViews {
    /**
     * Computed on first access only, then reused for this instance's lifetime.
     */
    val deviceName: String by lazy {
        getAndroidDeviceName(context)
    }
}
