package live

import app.assets.AssetUnitFactory
import app.data.TvProgramCache
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Asset
import fr.m6.m6replay.model.replay.PlayableAssetUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Checks every period (ms), off the main thread, whether the service's live can still be played (its
 * programme on air has a playable asset for the protection), and reports it on the main thread.
 * Written from its one caller, the legacy live queue item `ad.playback.LivePlayer`.
 */
abstract class LiveStatusChecker(
    private val service: Service,
    private val periodMillis: Long,
    private val protection: Asset.Protection
) {
    private var disposable: Disposable? = null

    abstract fun onLiveStatus(isLive: Any?)

    /** Restarts the checks: the first one runs one period from now. */
    fun start() {
        stop()
        disposable = Observable.interval(periodMillis, TimeUnit.MILLISECONDS, Schedulers.io())
            .map { isLive() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLiveStatus(it) }, { })
    }

    fun stop() {
        disposable?.dispose()
        disposable = null
    }

    private fun isLive(): Boolean {
        val liveInfo = TvProgramCache.getTvProgramForService(service, true)?.liveInfo ?: return false
        return AssetUnitFactory.createFor(liveInfo.assets, Asset.Quality.SD, protection) is PlayableAssetUnit
    }
}
