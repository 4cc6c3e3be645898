package com.obnomex.plugin.exoplayer.inject

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadManager
import android.content.Context
import com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Provider

class DownloadManagerProvider @Inject constructor(
    private val cache: Cache,
    private val context: Context,
    private val databaseProvider: DatabaseProvider,
    @PlayerEngineHttpDataSourceFactory private val httpDataSourceFactory: HttpDataSource.Factory,
) : Provider<DownloadManager> {

    /**
     * Each get() call creates a new fixed pool of six threads and passes it to DownloadManager as the last
     * argument.
     */
    override fun get(): DownloadManager = DownloadManager (
        context,
        databaseProvider,
        cache,
        httpDataSourceFactory,
        Executors.newFixedThreadPool(/* nThreads = */6),
    )
}
