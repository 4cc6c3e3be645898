package fr.m6.m6replay.feature.offline.download

import io.reactivex.Single
import javax.inject.Inject
import app.storage.StorageDao

/**
 * Built through its Toothpick factory, which supplies the StorageDao.
 */
open class HasDownloadsUseCase
@Inject
constructor(
    private val downloadApi: StorageDao
) {

    /**
     * Emits whether the download database holds any downloaded program; read on subscription.
     */
    fun get(): Single<Boolean> = Single.fromCallable { downloadApi.getAll().isNotEmpty() }
}
