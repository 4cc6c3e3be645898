/*
 * Supplies the bundled launch configuration as a flat string-to-string map, read from the app's
 * assets each time it is asked for.
 */
package com.obnomex.component.config.data.applaunch

import android.content.Context

import app.json.map.StringMapParser

import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource

import javax.inject.Inject
import javax.inject.Singleton

import okio.buffer
import okio.source

@Singleton
class AppLaunchLocalDataSourceImpl @Inject constructor(
    val context: Context
) : AppLaunchLocalDataSource {

    /**
     * Reads assets/applaunch.json, an object of entries {"key": {"value": "..."}}.
     */
    override fun getAppLaunch(): Map<String, String> =
        context.assets.open("applaunch.json").source().buffer().use { StringMapParser().parse(it, null) }
}
