package fr.m6.m6replay.feature.offline.video.usecase

import javax.inject.Inject
import app.storage.StorageDao

/**
 * Its StorageDao comes from GetDatabaseLocalVideoUseCase__Factory, which reads it from the calling
 * scope.
 */
class GetDatabaseLocalVideoUseCase @Inject constructor(private val downloadApi: StorageDao)
