/*
 * Builds the Gemius configuration from app string resources each time get() is called. The
 * hit-collector and display-ad hosts are placed into fixed HTTPS URL patterns, and the project
 * name and audience identifier are passed through unchanged. GemiusConfig receives the four values
 * in the order it declares them.
 */
package com.obnomex.plugin.gemius.sdk.api

import android.content.Context

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import hu.welnovik.android.rtlmost.R

import javax.inject.Inject
import javax.inject.Provider

internal class GemiusConfigProvider @Inject constructor(
    private val context: Context,
) : Provider<GemiusConfig> {

    override fun get(): GemiusConfig {
        val hitCollectorHost = context.getString(R.string.gemius_hitcollector_host)
        val hitCollectorUrl = String.format("https://%s.hit.gemius.pl", hitCollectorHost)
        val gemiusProjectName = context.getString(R.string.gemius_project_name)
        val gemiusAudienceIdentifier = context.getString(R.string.gemius_audience_identifier)
        val displayAdHost = context.getString(R.string.gemius_displayad_emitter_host)
        val displayAdEmitterUrl = String.format("https://%s.adocean.pl", displayAdHost)

        return GemiusConfig(
            hitCollectorUrl,
            gemiusProjectName,
            gemiusAudienceIdentifier,
            displayAdEmitterUrl
        )
    }
}
