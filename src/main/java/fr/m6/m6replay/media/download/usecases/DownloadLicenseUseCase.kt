/*
 * Fetches the offline license for one media format as a deferred RxJava Single. Each run takes a
 * callback from the provider and gives it the DRM metadata. It then builds a one-off DRM session
 * manager and license helper around that callback. The helper is released once the key set id
 * arrives or the download fails.
 */
package fr.m6.m6replay.media.download.usecases

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.obnomex.component.layout.model.player.DrmConfig
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import player.content.OfflineDrmMetaData
import javax.inject.Inject
import javax.inject.Provider

class DownloadLicenseUseCase @Inject constructor(
    val mediaDrmCallbackProvider: Provider<WidevineDrmTodayMediaDrmCallback>
) {
    /**
     * Downloads the offline license of format for the content of drmConfig, on the io scheduler,
     * and emits its key set id.
     */
    operator fun invoke(drmConfig: DrmConfig, format: Format): Single<ByteArray> =
        Single.fromCallable {
            // The callback is taken at subscription time, inside the callable, not when invoke is
            // called.
            val mediaDrmCallback = mediaDrmCallbackProvider.get()
            // The metadata must be set before the session manager is built on this callback,
            // because the license request goes through that callback.
            mediaDrmCallback.setDrmMetaData(OfflineDrmMetaData(drmConfig))
            val licenseHelper = OfflineLicenseHelper(
                DefaultDrmSessionManager.Builder().build(mediaDrmCallback),
                DrmSessionEventListener.EventDispatcher()
            )
            try {
                licenseHelper.downloadLicense(format)
            } finally {
                // Release runs whether downloadLicense returns or throws. A throw still reaches
                // the Single as an error.
                licenseHelper.release()
            }
        }.subscribeOn(Schedulers.io())
}
