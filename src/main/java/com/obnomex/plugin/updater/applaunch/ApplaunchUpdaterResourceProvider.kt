/*
 * Turns the config's updateStoreUrl string into a Uri, casting the injected Config to ConfigImpl
 * to read it.
 */
package com.obnomex.plugin.updater.applaunch

import android.net.Uri

import androidx.core.net.toUri

import config.Config

import com.obnomex.component.config.domain.ConfigImpl

import javax.inject.Inject

class ApplaunchUpdaterResourceProvider @Inject constructor(
    val config: Config
) {
    fun getUpdateStoreUri(): Uri = (config as ConfigImpl).getString("updateStoreUrl").toUri()
}
