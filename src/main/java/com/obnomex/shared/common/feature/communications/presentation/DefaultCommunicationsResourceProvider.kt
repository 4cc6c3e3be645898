/*
 * Implements CommunicationsResourceProvider by holding a public Context, which
 * CommunicationsViewModel reads strings from, and a private Config.
 */
package com.obnomex.shared.common.feature.communications.presentation

import android.content.Context
import config.Config
import javax.inject.Inject
import communications.CommunicationsResourceProvider

class DefaultCommunicationsResourceProvider @Inject constructor(
    val context: Context,
    private val config: Config,
) : CommunicationsResourceProvider
