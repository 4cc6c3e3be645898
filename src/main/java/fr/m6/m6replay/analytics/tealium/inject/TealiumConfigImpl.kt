/*
 * An injectable ConfigLoader holding a Config and an Android Context; it declares no members.
 */
package fr.m6.m6replay.analytics.tealium.inject

import analytics.ConfigLoader
import android.content.Context
import config.Config
import javax.inject.Inject

class TealiumConfigImpl @Inject constructor(
    private val config: Config,
    private val context: Context
) : ConfigLoader
