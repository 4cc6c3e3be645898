package fr.m6.m6replay.feature.offline.usecase

import io.reactivex.Maybe
import api.token.LicenseTaskCallable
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
     * Both the catalog domain and the catalog id are required. The lookup itself is done by
     * LicenseTaskCallable, which is given this instance.
     */
    override fun requestToken(catalogDomain: String, catalogId: String): Maybe<String> {
        return Maybe.fromCallable(LicenseTaskCallable(this, catalogDomain, catalogId, 0))
            .cast(String::class.java)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }
}
