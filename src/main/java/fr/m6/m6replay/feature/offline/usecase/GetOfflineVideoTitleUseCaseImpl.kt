package fr.m6.m6replay.feature.offline.usecase

import io.reactivex.Maybe
import api.token.TokenRequester
import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

/**
 * Implementation of [TokenRequester].
 *
 * Retrieve an offline video title.
 */
class GetOfflineVideoTitleUseCaseImpl @Inject constructor(
    val downloadApi: DownloadApi,
) : TokenRequester {

    /**
     * The title of the first downloaded video of program [catalogDomain] whose id is [catalogId];
     * none found completes empty.
     */
    override fun requestToken(catalogDomain: String, catalogId: String): Maybe<String> {
        return Maybe.fromCallable<String> { downloadApi.findEntries(catalogDomain).firstOrNull { it.id == catalogId }?.title }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }
}
