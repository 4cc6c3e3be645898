/*
 * Declares an injectable event-tracker factory implementation that keeps an Android context and
 * the Gemius configuration as private fields.
 */
package com.obnomex.plugin.gemius.sdk.hu

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import javax.inject.Inject
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory

class HuGemiusEventTrackerFactoryImpl @Inject constructor(
    private val context: Context,
    private val gemiusConfig: GemiusConfig
) : GemiusEventTrackerFactory
