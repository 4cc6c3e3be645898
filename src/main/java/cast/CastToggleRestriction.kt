package cast

import a60.m_2
import android.content.Context
import app.cast.CastRestriction
import config.Config2

class CastToggleRestriction(
        private val config: Config2,
        private val castRestrictionManager: CastRestrictionManager
) : CastRestrictionManager {

    /**
     * This follows the same pattern keyed on castOn: false yields NoRestriction, and true defers
     * to the wrapped manager.
     */
    override val status: m_2<CastRestriction>
        get() = config.observeBoolean("castOn")
                .d(true)
                .q { enabled ->
                    when (enabled) {
                        true -> castRestrictionManager.status
                        else -> m_2.t(CastRestriction.NoRestriction.instance)
                    }
                }

    override fun initialize(context: Context) = castRestrictionManager.initialize(context)
}
