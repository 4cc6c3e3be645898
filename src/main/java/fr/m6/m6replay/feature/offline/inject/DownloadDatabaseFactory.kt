/*
 * Opens the offline download database. It builds an AndroidSqliteDriver for the ContentDatabase
 * schema on the file download.db, takes the Context from the DownloadApiProvider that created it,
 * and wraps the driver in a DefaultStorageDao.
 */
package fr.m6.m6replay.feature.offline.inject

import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.content2.ContentDatabase
import app.database.provider.ContextHolder
import app.database.provider.ForeignKeysMigration
import app.storage.AppContextHolder
import storage.DefaultStorageDao
import app.storage.StorageDao as DownloadApi

class DownloadDatabaseFactory(val provider: OfflineModule.DownloadApiProvider) : () -> DownloadApi {
    override fun invoke(): DownloadApi {
        val contextHolder = ContextHolder(AppContextHolder(provider.context).context)
        ForeignKeysMigration::class
        val schema = ContentDatabase.Schema
        val context = contextHolder.context
        ForeignKeysMigration::class
        // useNoBackupDirectory places download.db in the no-backup directory, so Android backup
        // skips the file.
        val sqliteDriver = AndroidSqliteDriver(
            schema, context,
            "download.db",
            callback = ForeignKeysMigration(),
            useNoBackupDirectory = true
        )

        return DefaultStorageDao(sqliteDriver)
    }
}
