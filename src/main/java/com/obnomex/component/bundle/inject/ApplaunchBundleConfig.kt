/*
 * Binds the injected Config to the config property that BundleConfig requires.
 */
package com.obnomex.component.bundle.inject

import config.Config
import javax.inject.Inject

class ApplaunchBundleConfig @Inject constructor(
    override val config: Config
) : BundleConfig
