package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory
import i6.o_2
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Provider
import r5.t_2
import s5.a_2

class DownloadManagerProvider @Inject constructor(
    private val cache: a_2,
    private val context: Context,
    private val databaseProvider: q5.a_2,
    @PlayerEngineHttpDataSourceFactory private val httpDataSourceFactory: t_2,
) : Provider<o_2> {

    /**
     * Each get() call creates a new fixed pool of six threads and passes it to o_2 as the last
     * argument.
     */
    override fun get(): o_2 = o_2 (
        context,
        databaseProvider,
        cache,
        httpDataSourceFactory,
        Executors.newFixedThreadPool(/* nThreads = */6),
    )
}
