/*
 * Reads a PlayerConfig switch to decide whether a clip timecode refresh runs, and returns that
 * refresh as a Completable.
 */
package fr.m6.m6replay.feature.replay.usecase

import fr.m6.m6replay.component.config.PlayerConfig
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import usecase.Task
import javax.inject.Inject

class RefreshClipTimecodesIfNeededUseCase @Inject constructor(
    private val refreshClipTimecodesUseCase: RefreshClipTimecodesUseCase,
    private val playerConfig: PlayerConfig
) : Task<Completable> {

    fun refreshIfNeeded(): Completable {
        // The refresh runs only when isRefreshClipTimecodesOnPlayEnabled. Otherwise an already
        // completed Completable is returned.
        return if (playerConfig.isRefreshClipTimecodesOnPlayEnabled) {
            // The call goes through the invoke operator of RefreshClipTimecodesUseCase, and
            // subscribeOn moves its action onto the IO scheduler.
            refreshClipTimecodesUseCase()
                .subscribeOn(Schedulers.io())
        } else {
            Completable.complete()
        }
    }
}
