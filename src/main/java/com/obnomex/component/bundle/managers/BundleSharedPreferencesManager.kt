/*
 * Stores the bundle version and file path in a private SharedPreferences file named by the
 * companion constants. BundleRepository reads the version back through its own copies of the same
 * file name and key.
 */
package com.obnomex.component.bundle.managers

import android.content.Context
import javax.inject.Inject

class BundleSharedPreferencesManager @Inject constructor(
    val context: Context
) {
    /**
     * A getter rather than a stored value, so each write looks the preferences up again through
     * context.
     */
    private val preferences get() = context.getSharedPreferences(BUNDLE_SHARED_PREFS, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory value at once and writes it to disk in the background.
     */
    fun setBundleVersion(version: Int) = preferences.edit().putInt(BUNDLE_VERSION, version).apply()

    fun setBundleFilePath(path: String) = preferences.edit().putString(BUNDLE_FILE_PATH, path).apply()

    companion object {
        private const val BUNDLE_SHARED_PREFS = "BUNDLE"
        private const val BUNDLE_VERSION = "version"
        private const val BUNDLE_FILE_PATH = "filePath"
    }
}
