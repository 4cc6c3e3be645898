package com.obnomex.component.bundle.inject

import config.Config

/**
 * The configuration the bundle managers read their settings from (ApplaunchBundleConfig
 * implements it over the app-launch config).
 */
interface BundleConfig {
    val config: Config
}
