package com.obnomex.component.bundle.managers

import android.content.Context
import javax.inject.Inject

class BundleSharedPreferencesManager @Inject constructor(
    val context: Context
) {
    /**
     * Must match BundleRepository's keys, or the stored bundle version is read from elsewhere.
     */
    companion object {
        private const val BUNDLE_SHARED_PREFS = "BUNDLE"
        private const val BUNDLE_VERSION = "version"
    }
}
