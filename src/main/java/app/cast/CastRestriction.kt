/*
 * Three cast restriction states: none, blocked, or restricted by an operator, which defaults to
 * null.
 */
package app.cast

import fr.m6.m6replay.feature.cast.restriction.CastRestrictionOperator

sealed class CastRestriction {
    object NoRestriction : CastRestriction()
    object BlockedRestriction : CastRestriction()
    class OperatorRestriction(val operator: CastRestrictionOperator? = null) : CastRestriction()
}
