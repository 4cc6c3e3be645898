/*
 * Exposes the restriction computed by CatalogCastRestriction from the config and an
 * AlwaysEnabledCastRestrictionManager, forwarding status and initialize to it.
 */
package fr.m6.m6replay.feature.cast.restriction

import io.reactivex.Observable
import android.content.Context
import cast.CastRestrictionManager
import cast.CatalogCastRestriction
import app.cast.CastRestriction
import config.Config
import javax.inject.Inject

class DefaultCastRestrictionManager @Inject constructor(context: Context, config: Config) : CastRestrictionManager {
    /**
     * The inner manager is built here rather than injected, so each instance gets its own.
     */
    private val delegate =
        CatalogCastRestriction(
            config,
            AlwaysEnabledCastRestrictionManager(context)
        )

    override val status: Observable<CastRestriction>
        get() = delegate.status

    override fun initialize(context: Context) {
        delegate.initialize(context)
    }
}
