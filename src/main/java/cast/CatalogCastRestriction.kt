package cast

import a60.m_2
import android.content.Context
import app.cast.CastRestriction
import config.Config2

class CatalogCastRestriction(
        private val config: Config2,
        private val castRestrictionManager: CastRestrictionManager
) : CastRestrictionManager {

    /**
     * A new chain is built on every read. When chromecastShownInCatalog is false, NoRestriction is
     * emitted instead of the wrapped status.
     */
    override val status: m_2<CastRestriction>
        get() = config.observeBoolean("chromecastShownInCatalog")
                .d(true)
                .q { enabled ->
                    if (enabled) {
                        castRestrictionManager.status
                    } else {
                        m_2.t(CastRestriction.NoRestriction.instance)
                    }
                }

    override fun initialize(context: Context) = castRestrictionManager.initialize(context)
}
