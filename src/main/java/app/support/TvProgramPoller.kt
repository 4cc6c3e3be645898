package app.support

import app.data.TvProgramCache
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Looks up the service's current program at a fixed interval (off the main thread, through
 * TvProgramCache) and reports each program that differs from the last one, on the main thread.
 */
abstract class TvProgramPoller(
    private val service: Service,
    private var lastProgram: TvProgram?
) {
    private var disposable: Disposable? = null

    abstract fun onProgramChanged(tvProgram: TvProgram)

    /**
     * Restarts polling: the first lookup runs one interval from now.
     */
    fun startPolling(intervalMillis: Long) {
        stopPolling()
        disposable = Observable.interval(intervalMillis, TimeUnit.MILLISECONDS, Schedulers.io())
            .flatMapMaybe { Maybe.fromCallable<TvProgram> { TvProgramCache.getTvProgramForService(service, true) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ program ->
                if (program != lastProgram) {
                    lastProgram = program
                    onProgramChanged(program)
                }
            }, { })
    }

    fun stopPolling() {
        disposable?.dispose()
        disposable = null
    }
}
