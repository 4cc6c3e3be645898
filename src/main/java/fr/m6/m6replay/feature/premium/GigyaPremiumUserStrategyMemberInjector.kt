/*
 * Sets GigyaPremiumUserStrategy's injected gigyaManager from the Toothpick scope it is given when
 * Toothpick.inject targets that class.
 */
package fr.m6.m6replay.feature.premium

import fr.m6.m6replay.manager.M6GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class `GigyaPremiumUserStrategy$$MemberInjector` : MemberInjector<GigyaPremiumUserStrategy> {
    override fun inject(target: GigyaPremiumUserStrategy, scope: Scope) {
        target.gigyaManager = scope.getInstance(M6GigyaManager::class.java)
    }
}
