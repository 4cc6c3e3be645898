package fr.m6.m6replay.feature.offline.download

import app.content3.PlayerContent
import app.storage.StorageDao as DownloadApi
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Constructor injection needs a DownloadApi bound in the injecting scope.
 */
class GetPlayerContentUseCase @Inject constructor(
    private val downloadApi: DownloadApi
) {
    /** The stored download's player content; completes empty when [contentId] is not downloaded. */
    fun execute(contentId: String): Maybe<PlayerContent> =
        Maybe.fromCallable { downloadApi.findByKeyAndType(contentId, "") }
}
