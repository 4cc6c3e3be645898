/*
 * Declares a class that only keeps the context, Gemius config, version name and consent manager
 * given to its constructor.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context

import fr.m6.m6replay.feature.gdpr.manager.ConsentManager

import fr.m6.m6replay.common.inject.annotation.VersionName

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig

class HuHrGemiusInitializer(
    private val context: Context,
    private val config: GemiusConfig,
    @VersionName private val versionName: String,
    private val consentManager: ConsentManager
)
