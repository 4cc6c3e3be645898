/*
 * Retrofit declarations that send a user download-status payload to a platform's downloads
 * endpoint, either as a PATCH or as a PUT. Each call returns a Completable that carries only
 * success or an error.
 */
package downloadstatus

import headers.Authenticated
import fr.m6.m6replay.feature.offline.status.model.UserDownloadStatusPayload
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Declares API calls to patch/put download status.
 */
interface DownloadStatusService {

    @Authenticated
    @PATCH("platforms/{platformCode}/downloads")
    fun patchDownloadStatus(
        @Path("platformCode") platformCode: String,
        @Body payload: UserDownloadStatusPayload
    ): Completable

    /**
     * Same path and body as the PATCH call; only the HTTP verb differs.
     */
    @Authenticated
    @PUT("platforms/{platformCode}/downloads")
    fun putDownloadStatus(
        @Path("platformCode") platformCode: String,
        @Body payload: UserDownloadStatusPayload
    ): Completable
}
