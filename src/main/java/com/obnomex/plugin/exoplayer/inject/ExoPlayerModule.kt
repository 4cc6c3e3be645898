package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import q5.b_2
import s5.a0_2
import s5.a_2
import s5.x_2
import javax.inject.Inject
import javax.inject.Provider

class ExoPlayerModule {
    class DatabaseProviderProvider @Inject constructor(
        private val context: Context,
    ) : Provider<q5.a_2> {

        override fun get(): q5.a_2 = b_2(context)
    }

    class CacheProvider @Inject constructor(
        private val context: Context,
        private val databaseProvider: q5.a_2,
    ) : Provider<a_2> {
        override fun get(): a_2 {
            // getExternalFilesDir can return null when external storage is unavailable, so
            // internal files storage is used instead.
            val cacheDir = context.getExternalFilesDir(null) ?: context.filesDir
            val evictor = x_2()
            return a0_2(cacheDir,
                        evictor,
                        databaseProvider)
        }
    }
}
