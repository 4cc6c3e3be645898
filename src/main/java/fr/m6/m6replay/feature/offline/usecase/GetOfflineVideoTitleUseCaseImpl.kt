package fr.m6.m6replay.feature.offline.usecase

import a60.h_2
import api.token.LicenseTaskCallable
import api.token.TokenRequester
import com.obnomex.sail.download.api.DownloadApi
import k60.n_2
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
     * catalogDomain may be null but catalogId is required. The lookup itself is done by
     * LicenseTaskCallable, which is given this instance.
     */
    override fun requestToken(catalogDomain: String?, catalogId: String): h_2<String> {
        return n_2(LicenseTaskCallable(this, catalogDomain, catalogId, 0))
            .s(w60.a_2.c)
    }
}
