package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory
import java.io.File
import javax.inject.Inject
import javax.inject.Provider
import q5.b_2
import r5.k_2
import r5.r_2
import r5.t_2
import s5.a0_2
import s5.e_2
import s5.w_2

class PlayerEngineCacheDataSourceFactoryProvider @Inject constructor(
    private val context: Context,
    @PlayerEngineHttpDataSourceFactory private val httpDataSourceFactory: t_2,
) : Provider<e_2> {

    /**
     * Built once per provider instance, not per get(), so every factory returned shares it. The
     * limit passed to w_2 is 400L * 1024 * 1024 = 419,430,400.
     */
    private val cache = a0_2(
        File(context.cacheDir, "player_engine_cache"),
        w_2(400L * 1024 * 1024),
        b_2(context)
    )

    override fun get(): e_2 {
        val upstreamFactory = k_2(context, httpDataSourceFactory)
        val cacheWriteDataSinkFactory = s5.b_2().apply {
            a = cache
        }
        val cacheReadDataSourceFactory = r_2()

        return e_2().apply {
            a = cache
            c = cacheWriteDataSinkFactory
            e = false
            b = cacheReadDataSourceFactory
            f = upstreamFactory
            g = 2
        }
    }
}
