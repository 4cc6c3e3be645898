/*
 * Reads the interests selector flag from a boolean app resource through the injected Context, so
 * its value follows the active resource configuration.
 */
package fr.m6.m6replay.component.config

import android.content.Context

import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class ResourcesConfigImpl @Inject constructor(private val context: Context) : ResourcesConfig {

    override fun isInterestsSelectorEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.interests_selector_enabled)
    }

}
