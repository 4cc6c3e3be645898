/*
 * Gates another restriction manager behind the castOn config flag and passes initialization to it
 * unchanged.
 */
package cast

import io.reactivex.Observable
import android.content.Context
import app.cast.CastRestriction
import config.Config

class CastToggleRestriction(
        private val config: Config,
        val castRestrictionManager: CastRestrictionManager
) : CastRestrictionManager {

    /**
     * Each read builds a new stream that checks the flag, default true, on subscription. If the
     * flag is false, the stream emits NoRestriction once and completes.
     */
    override val status: Observable<CastRestriction>
        get() = Observable.fromCallable { config.getBooleanOr("castOn", true) }
                .switchMap { enabled ->
                    when (enabled) {
                        true -> castRestrictionManager.status
                        else -> Observable.just(CastRestriction.NoRestriction)
                    }
                }

    override fun initialize(context: Context) = castRestrictionManager.initialize(context)
}
