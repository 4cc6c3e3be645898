package com.obnomex.plugin.installationid.local.data

import reactive.Single
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import plugin.Plugin
import storage.DatabaseCallable
import app.dispatch.ConsumerAdapter

/**
 * One root-scoped instance, so installationId is shared by every caller.
 */
@Singleton
class LocalInstallationIdSource @Inject constructor(
    val context: Context
) : Plugin {


    val uuid = "INSTALLATION"
    /**
     * Stays null until a read succeeds; a failed read leaves it as it was.
     */
    var installationId: String? = null

    override fun getInstallationId(): Single<String> {
        // Keeps the id once it has been read
        return Single.fromCallable(DatabaseCallable(this, 0)).doOnSuccess(
            ConsumerAdapter({ id: String -> installationId = id }, 14)
        )
    }
}
