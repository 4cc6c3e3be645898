/*
 * Supplies WorkManager through the javax.inject Provider interface, looking it up on each get()
 * from the given context's application context.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import androidx.work.WorkManager
import javax.inject.Provider

/**
 * Provider for WorkManager
 *
 * @param context the [Context]
 */
class WorkManagerProvider(private val context: Context) : Provider<WorkManager> {

    override fun get(): WorkManager {
        return WorkManager.getInstance(context.applicationContext)
    }
}
