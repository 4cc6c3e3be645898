/*
 * Wraps another restriction manager so that its status is used only while the
 * chromecastShownInCatalog config flag is on.
 */
package cast

import io.reactivex.Observable
import android.content.Context
import app.cast.CastRestriction
import config.Config

class CatalogCastRestriction(
        private val config: Config,
        private val castRestrictionManager: CastRestrictionManager
) : CastRestrictionManager {

    /**
     * The flag, default true, is read on subscription, so each subscriber sees its value at that
     * moment. When the flag is off, one NoRestriction is emitted and the stream completes.
     */
    override val status: Observable<CastRestriction>
        get() = Observable.fromCallable { config.getBooleanOr("chromecastShownInCatalog", true) }
                .switchMap { enabled ->
                    if (enabled) {
                        castRestrictionManager.status
                    } else {
                        Observable.just(CastRestriction.NoRestriction)
                    }
                }

    override fun initialize(context: Context) = castRestrictionManager.initialize(context)
}
