/*
 * Holds the Android Context that BundleRepository reads the screen density from.
 */
package com.obnomex.component.bundle.managers

import android.content.Context
import javax.inject.Inject

class BundleDensityManager @Inject constructor(
    val context: Context
)
