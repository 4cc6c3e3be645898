/*
 * Turns a Retrofit response for a layout download into a LayoutDownload, or throws a typed
 * download exception when the server answers 403. The parsed DownloadError's errorCode chooses
 * which exception is thrown.
 */
package layout

import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.model.DownloadDisabledException
import fr.m6.m6replay.feature.layout.model.DownloadError
import fr.m6.m6replay.feature.layout.model.DownloadGeoBlockedException
import fr.m6.m6replay.feature.layout.model.DownloadLimitContentReachedException
import fr.m6.m6replay.feature.layout.model.DownloadLimitOwnerReachedException
import fr.m6.m6replay.feature.layout.model.DownloadSubscriptionRequiredException
import fr.m6.m6replay.feature.layout.model.LayoutDownload
import fr.m6.m6replay.feature.layout.model.UnknownException
import retrofit2.Response

class DownloadFunction(private val server: LayoutServer) : (Response<LayoutDownload>) -> LayoutDownload {
    /**
     * A 403 with no error body, or with an errorCode that matches none of the five codes, falls to
     * UnknownException; with no body it receives a null DownloadError.
     */
    override fun invoke(response: Response<LayoutDownload>): LayoutDownload {
        if (response.isSuccessful) return server.parseResponse(response)
        // Non-403 statuses, including other errors, still go to parseResponse, so only 403 reaches
        // the error mapping below.
        if (response.code() != 403) return server.parseResponse(response)

        // download is forbidden
        throw response.errorBody()?.let { server.jsonAdapters().adapter(DownloadError::class.java).fromJson(it.source()) }
            .let { when (it?.errorCode) {
                "downloadDisabled" -> DownloadDisabledException(it)
                "downloadRequiresSubscription" -> DownloadSubscriptionRequiredException(it)
                "downloadGeoBlocked" -> DownloadGeoBlockedException(it)
                "downloadLimitOwnerReached" -> DownloadLimitOwnerReachedException(it)
                "downloadLimitSameContentReached" -> DownloadLimitContentReachedException(it)
                else -> UnknownException(it)
            } }
    }
}
