/*
 * Turns a prepared ExoPlayer DownloadHelper into a DownloadRequest and attaches an offline license
 * key set id when the content is DRM protected. The plain request is built first. A nested scan
 * over periods, renderers, track groups and formats then looks for the first format that carries
 * DRM init data. DownloadLicenseUseCase fetches the license for that format asynchronously, and
 * the resulting key set id is copied into the request.
 */
package fr.m6.m6replay.media.download.usecases

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.obnomex.component.layout.model.player.DrmConfig
import io.reactivex.Single
import javax.inject.Inject

class GetDownloadRequestUseCase @Inject constructor(
    val downloadLicenseUseCase: DownloadLicenseUseCase
) {
    /**
     * The request of the prepared helper under id. With a DRM config, the offline license of the
     * first protected format is downloaded first and its key set id joins the request.
     */
    operator fun invoke(id: String, drmConfig: DrmConfig?, downloadHelper: DownloadHelper): Single<DownloadRequest> {
        // The second argument is the request's custom data, left null here.
        val request = downloadHelper.getDownloadRequest(id, null)
        // The format scan only runs when a DRM config is given; otherwise drmFormat is null.
        val drmFormat = drmConfig?.let { findDrmFormat(downloadHelper) }
        // No config, or no protected format found, gives the plain request at once and downloads
        // no license.
        return if (drmConfig == null || drmFormat == null) {
            Single.just(request)
        } else {
            // If the license download fails, the returned Single fails too, and no request is
            // emitted.
            downloadLicenseUseCase(drmConfig, drmFormat).map { keySetId -> request.copyWithKeySetId(keySetId) }
        }
    }

    /**
     * Returns the first format with DRM init data, in period, renderer, group and format order, or
     * null. Only that one format's license is fetched.
     */
    private fun findDrmFormat(downloadHelper: DownloadHelper): Format? {
        for (periodIndex in 0 until downloadHelper.periodCount) {
            val mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex)
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups[groupIndex]
                    for (formatIndex in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(formatIndex)
                        if (format.drmInitData != null) {
                            return format
                        }
                    }
                }
            }
        }
        return null
    }
}
