/*
 * Binds a Restriction to a context and an origin so callers can query and update it without
 * passing either. Each member forwards to a single Restriction method with both values.
 */
package app.policy

import android.content.Context
import fr.m6.m6replay.manager.AccountRestriction
import fr.m6.m6replay.manager.AccountRestriction.Origin
import fr.m6.m6replay.manager.AccountRestriction.Restriction

class ContextAccountRestriction(
    val mContext: Context,
    val mRestriction: Restriction,
    val mOrigin: Origin
) : AccountRestriction {
    override val isRestricted: Boolean get() {
        return mRestriction.requiresRegistration(mContext, mOrigin)
    }

    override fun shouldRestrict(): Boolean {
        return mRestriction.isAllowed(mContext, mOrigin)
    }

    override fun reset() {
        mRestriction.onDisplayed(mContext, mOrigin)
    }

    /**
     * This is not part of AccountRestriction, so callers need the concrete type to reach it.
     */
    fun isRestrictedForOrigin(): Boolean {
        return mRestriction.shouldShow(mContext, mOrigin)
    }
}
