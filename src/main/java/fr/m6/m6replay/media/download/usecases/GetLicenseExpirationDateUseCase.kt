/*
 * Turns the remaining duration of an offline license into an absolute expiration time. The
 * callback supplies the duration and TimeRepository supplies the clock.
 */
package fr.m6.m6replay.media.download.usecases

import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import fr.m6.m6replay.feature.time.api.TimeRepository

class GetLicenseExpirationDateUseCase @Inject constructor(
    val timeRepository: TimeRepository,
    val mediaDrmCallbackProvider: Provider<WidevineDrmTodayMediaDrmCallback>
) {

    // Emits the license expiration date in milliseconds
    operator fun invoke(data: ByteArray, keySetId: ByteArray): Single<Long> =
        Single.fromCallable {
            // The callable has no subscribeOn, so it runs on the subscriber's thread;
            // GetDownloadStatusUseCase moves it to io.
            val remainingMillis = mediaDrmCallbackProvider.get().getLicenseDurationRemainingMillis(data, keySetId)
            // For example, with now at 1,000,000 ms and 60,000 ms remaining, the result is
            // 1,060,000 ms.
            timeRepository.currentTimeMillis() + remainingMillis
        }
}
