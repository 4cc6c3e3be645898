package fr.m6.m6replay.feature.offline.download

import app.content3.ContentInfo
import io.reactivex.Single
import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

/**
 * Built by its Toothpick factory with a DownloadApi from the scope.
 */
class GetContentsInfoUseCase @Inject constructor(private val downloadApi: DownloadApi) {

    /**
     * The id, download id and licence validity of every downloaded content, read when subscribed.
     */
    operator fun invoke(): Single<List<ContentInfo>> = Single.fromCallable { downloadApi.getAllEntries() }
}
