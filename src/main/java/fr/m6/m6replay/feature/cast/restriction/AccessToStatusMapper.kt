package fr.m6.m6replay.feature.cast.restriction

import app.cast.CastRestriction

/**
 * Allowed() builds a new value on each true; false returns Restricted.
 */
internal object AccessToStatusMapper : (Boolean) -> CastRestriction {
    override fun invoke(hasAccess: Boolean): CastRestriction =
            if (hasAccess) CastRestriction.Allowed() else CastRestriction.Restricted
}
