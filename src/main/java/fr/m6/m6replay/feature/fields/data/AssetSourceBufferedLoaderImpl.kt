/*
 * Opens a named file from the app assets as a buffered Okio source; the caller must close it.
 */
package fr.m6.m6replay.feature.fields.data

import android.content.Context

import loader.FormConfig

import okio.BufferedSource
import okio.buffer
import okio.source

internal class AssetSourceBufferedLoaderImpl(private val context: Context) : FormConfig {
    override fun load(source: String): BufferedSource = context.assets.open(source).source().buffer()
}
