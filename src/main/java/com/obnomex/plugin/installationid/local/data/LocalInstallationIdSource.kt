package com.obnomex.plugin.installationid.local.data

import io.reactivex.Single
import android.content.Context
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import plugin.Plugin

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
        return Single.fromCallable { readOrCreateId() }.doOnSuccess { id -> installationId = id }
    }

    /**
     * The id lives in the file named by uuid in the app's files folder: a random UUID written on
     * the first read, the same id on every later one.
     */
    @Synchronized
    private fun readOrCreateId(): String {
        val file = File(context.filesDir, uuid)
        if (!file.exists()) {
            file.writeText(UUID.randomUUID().toString())
        }
        return file.readText()
    }
}
