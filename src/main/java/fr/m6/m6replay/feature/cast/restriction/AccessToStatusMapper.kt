/*
 * Maps an access flag to a cast restriction; as a (Boolean) -> CastRestriction it is called like a
 * plain function.
 */
package fr.m6.m6replay.feature.cast.restriction

import app.cast.CastRestriction

/**
 * true gives NoRestriction; false gives BlockedRestriction.
 */
internal object AccessToStatusMapper : (Boolean) -> CastRestriction {
    override fun invoke(hasAccess: Boolean): CastRestriction =
            if (hasAccess) CastRestriction.NoRestriction else CastRestriction.BlockedRestriction
}
