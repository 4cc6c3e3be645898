/*
 * Publishes the signed-in account's uid as the premium user id and pushes changes to registered
 * listeners. On construction it fills its fields from the given scope, then subscribes to the
 * account-state stream. State 1 forwards the account uid, state 3 forwards null, and other states
 * are ignored. release() disposes that subscription and drops every listener, ending all
 * notifications.
 */
package fr.m6.m6replay.feature.premium

import fr.m6.m6replay.manager.M6GigyaManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class GigyaPremiumUserStrategy(private val scope: Scope) : PremiumUserStrategy {

    /**
     * A set, so registering the same listener twice has no effect; iteration walks a snapshot, so
     * listeners added during a callback don't disturb the loop.
     */
    private val listenerList = CopyOnWriteArraySet<PremiumUserIdChangedListener>()

    private val accountStateDisposable: Disposable

    @Inject
    lateinit var gigyaManager: M6GigyaManager

    init {
        // Must run before premiumUserId is read, since reading the lateinit gigyaManager before
        // injection throws.
        Toothpick.inject(this, scope)

        val gigyaManager = M6GigyaManager.instance
        accountStateDisposable = gigyaManager.accountStateObservable().subscribe { accountState ->
            // 1: an account is available, 3: no account any more
            when (accountState.state) {
                1 -> notifyPremiumUserIdChanged(accountState.account.uid)
                3 -> notifyPremiumUserIdChanged(null)
            }
        }
    }

    override val premiumUserId: String?
        get() = gigyaManager.getAccount()?.uid

    /**
     * Returns premiumUserId unchanged.
     */
    override val prefixedUserId: String?
        get() = premiumUserId

    override fun registerPremiumUserIdChangedListener(listener: PremiumUserIdChangedListener) {
        listenerList.add(listener)
    }

    override fun release() {
        accountStateDisposable.dispose()

        listenerList.clear()
    }

    /**
     * Runs on the subscription's callback; a null uid tells listeners the account is gone.
     */
    private fun notifyPremiumUserIdChanged(uid: String?) {
        listenerList.forEach {
            it.onPremiumUserIdChanged(uid)
        }
    }

    companion object
}
