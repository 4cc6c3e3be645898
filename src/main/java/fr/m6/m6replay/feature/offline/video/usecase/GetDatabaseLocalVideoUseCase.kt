package fr.m6.m6replay.feature.offline.video.usecase

import app.content3.CatalogContent
import app.content3.Program2
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import app.storage.StorageDao

/**
 * Its StorageDao comes from GetDatabaseLocalVideoUseCase__Factory, which reads it from the calling
 * scope.
 */
class GetDatabaseLocalVideoUseCase @Inject constructor(private val downloadApi: StorageDao) {

    /**
     * The downloaded program with its downloaded videos. A program missing from the database fails
     * the single, as a database error does.
     */
    fun execute(programId: String): Single<Pair<Program2, List<CatalogContent>>> =
        Single.fromCallable {
            val program = downloadApi.getById(programId) ?: throw NoSuchElementException(programId)
            Pair(program, downloadApi.findEntries(programId))
        }
}
