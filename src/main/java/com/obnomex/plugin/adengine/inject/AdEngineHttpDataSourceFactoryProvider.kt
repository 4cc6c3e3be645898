/*
 * Wraps the OkHttp client marked with AdEngineOkHttpClient into a media HTTP data source factory,
 * building a new factory around that same client on each get call.
 */
package com.obnomex.plugin.adengine.inject

import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class AdEngineHttpDataSourceFactoryProvider @Inject constructor(
    @AdEngineOkHttpClient private val okHttpClient: OkHttpClient
) : Provider<HttpDataSource.Factory> {

    override fun get(): HttpDataSource.Factory {
        return OkHttpDataSource.Factory(okHttpClient)
    }
}
