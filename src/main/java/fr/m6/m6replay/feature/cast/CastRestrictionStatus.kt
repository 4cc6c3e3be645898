/*
 * Models whether casting is unavailable, disabled or enabled, with enabled optionally carrying an
 * operator.
 */
package fr.m6.m6replay.feature.cast

import fr.m6.m6replay.feature.cast.restriction.CastRestrictionOperator

sealed class CastRestrictionStatus {
    object UNAVAILABLE : CastRestrictionStatus()

    object DISABLED : CastRestrictionStatus()

    class ENABLED(val operator: CastRestrictionOperator? = null) : CastRestrictionStatus()
}
