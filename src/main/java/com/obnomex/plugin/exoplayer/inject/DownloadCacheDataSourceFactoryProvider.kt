package com.obnomex.plugin.exoplayer.inject

import javax.inject.Inject
import javax.inject.Provider
import r5.r_2
import s5.a_2
import s5.e_2

class DownloadCacheDataSourceFactoryProvider @Inject constructor(
    private val cache: a_2,
) : Provider<e_2> {

    /**
     * Every call returns a new e_2 whose a is the injected cache and whose g is 2.
     */
    override fun get(): e_2 = e_2().apply {
        a = cache
        b = r_2()
        g = 2
    }
}
