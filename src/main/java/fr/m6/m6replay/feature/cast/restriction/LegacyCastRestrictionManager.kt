/*
 * Wraps a new AlwaysEnabledCastRestrictionManager in CastToggleRestriction with the config and
 * re-exposes the delegate's status.
 */
package fr.m6.m6replay.feature.cast.restriction

import io.reactivex.Observable
import android.content.Context
import cast.CastRestrictionManager
import cast.CastToggleRestriction
import app.cast.CastRestriction
import config.Config
import javax.inject.Inject

class LegacyCastRestrictionManager @Inject constructor(context: Context, config: Config) : CastRestrictionManager {
    private val delegate = CastToggleRestriction(config, AlwaysEnabledCastRestrictionManager(context))

    override val status: Observable<CastRestriction>
        get() = delegate.status

    override fun initialize(context: Context) {
        // initialize is handed to the manager the delegate exposes, not to the delegate itself.
        delegate.castRestrictionManager.initialize(context)
    }
}
