/*
 * Supplies the download storage API, typed as StorageDao under the alias DownloadApi. It does so
 * by wrapping the injected tagging plan and context in a DownloadApiImpl on each call.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import android.content.Context
import cn.DownloadDatabaseTaggingPlan
import j30.DownloadApiImpl
import javax.inject.Inject
import javax.inject.Provider
import app.storage.StorageDao as DownloadApi

class `OfflineModule$DownloadApiProvider` @Inject constructor(
    @JvmField val context: Context,
    @JvmField val downloadDatabaseTaggingPlan: DownloadDatabaseTaggingPlan
) : Provider<DownloadApi> {
    override fun get(): DownloadApi {
        // The implementation receives a function rather than the context itself, and that function
        // always returns the same injected context.
        val contextProvider = { context }

        return DownloadApiImpl(
            downloadDatabaseTaggingPlan,
            contextProvider,
        )
    }
}
