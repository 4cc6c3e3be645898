package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject
import app.storage.StorageDao

/**
 * Built through its Toothpick factory, which supplies the StorageDao.
 */
class HasDownloadsUseCase
@Inject
constructor(
    private val downloadApi: StorageDao
)
