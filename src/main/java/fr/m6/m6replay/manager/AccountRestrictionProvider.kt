/*
 * Builds an AccountRestriction from the config value stored under the origin's key, as an abstract
 * injection Provider.
 */
package fr.m6.m6replay.manager

import android.content.Context

import config.Config
import fr.m6.m6replay.manager.AccountRestriction.Restriction

import javax.inject.Provider

abstract class AccountRestrictionProvider(
    val context: Context,
    val config: Config,
    val origin: AccountRestriction.Origin
) : Provider<AccountRestriction?> {
    override fun get(): AccountRestriction {
        val restriction = Restriction.fromValue(config[origin.mConfigKey])
        // For any restriction other than ONCE, the origin's shown-authentication preference is
        // reset to false, so only ONCE keeps that flag.
        if (restriction != Restriction.ONCE) {
            origin.setHasShownAuthenticationInPreferences(context, false)
        }
        return AccountRestrictionImpl(context, restriction, origin)
    }
}
