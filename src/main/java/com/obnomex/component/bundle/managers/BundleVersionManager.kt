/*
 * Holds the BundleConfig from which BundleRepository reads the bundleVersion setting.
 */
package com.obnomex.component.bundle.managers

import com.obnomex.component.bundle.inject.BundleConfig
import javax.inject.Inject

class BundleVersionManager @Inject constructor(
    val bundleConfig: BundleConfig
)
