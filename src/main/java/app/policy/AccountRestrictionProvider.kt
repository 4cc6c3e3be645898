/*
 * Supplies a new AccountRestriction on each get() call: it looks up the restriction configured for
 * the origin and wraps it, with the context and origin, in a ContextAccountRestriction.
 */
package app.policy

import android.content.Context
import config.Config
import fr.m6.m6replay.manager.AccountRestriction
import fr.m6.m6replay.manager.AccountRestriction.Origin
import fr.m6.m6replay.manager.AccountRestriction.Restriction
import javax.inject.Provider

abstract class AccountRestrictionProvider(
    val context: Context,
    val config: Config,
    val origin: Origin
) : Provider<AccountRestriction> {
    override fun get(): AccountRestriction {
        // The config key comes from the origin, so each origin reads its own restriction setting.
        val restriction =
            Restriction.findByValue(config.getString(origin.getConfigKey()))
        if (restriction != Restriction.ONCE) {
            // Only a one-time restriction keeps its shown state
            origin.setShown(context, false)
        }
        return ContextAccountRestriction(
            context, restriction, origin
        )
    }
}
