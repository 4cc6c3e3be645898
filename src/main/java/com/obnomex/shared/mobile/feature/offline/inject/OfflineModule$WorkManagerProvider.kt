/*
 * Supplies WorkManager by passing the application context to WorkManager.getInstance, so an
 * activity context injected here is never handed to WorkManager.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import android.content.Context
import androidx.work.WorkManager
import javax.inject.Inject
import javax.inject.Provider

class `OfflineModule$WorkManagerProvider` @Inject constructor(@JvmField val context: Context) : Provider<WorkManager> {
    override fun get(): WorkManager = WorkManager.getInstance(context.applicationContext)
}
