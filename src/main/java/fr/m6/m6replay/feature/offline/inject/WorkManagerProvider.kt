/*
 * Supplies the WorkManager for injection, always resolving it from the application context rather
 * than the given one.
 */
package fr.m6.m6replay.feature.offline.inject

import android.content.Context
import androidx.work.WorkManager
import javax.inject.Provider

class WorkManagerProvider(private val context: Context) : Provider<WorkManager> {
    override fun get(): WorkManager = WorkManager.getInstance(context.applicationContext)
}
