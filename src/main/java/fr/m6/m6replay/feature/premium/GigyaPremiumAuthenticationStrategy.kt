/*
 * Derives the premium user identity from the user manager's current account id and publishes its
 * changes. At construction it subscribes to the user state: Connected passes the account id and
 * Disconnected passes null to each registered listener, and then each scheduled state action runs.
 * currentState and getAuthenticationInfo read the account id again on every call rather than
 * caching it. stateStream builds on schedule and execute to emit the current state and then a new
 * one at each change.
 */
package fr.m6.m6replay.feature.premium

import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.authentication.ConnectedAuthenticationUserInfo
import fr.m6.m6replay.feature.authentication.None
import fr.m6.m6replay.user.GigyaUser
import fr.m6.m6replay.user.UserManager2
import usermodel.UserState
import app.auth3.AuthenticationState
import app.auth3.UnauthenticatedState
import app.premium.subscription3.StateActionCompletable
import app.premium.subscription3.StateEmitterAction
import app.premium.subscription3.SubscriptionStateSource
import io.reactivex.Observable

import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

/**
 * Strategy that uses gigya user id as the premium user id.
 */
class GigyaPremiumAuthenticationStrategy @Inject constructor(private val userManager: UserManager2) : PremiumAuthenticationStrategy, SubscriptionStateSource {

    /**
     * A copy-on-write set ignores duplicate registrations and iterates over a snapshot, so a
     * listener can unregister while being notified.
     */
    private val listenerList = CopyOnWriteArraySet<PremiumUserIdChangedListener>()

    /** What the state streams run on each change of the premium user. */
    private val stateActions = CopyOnWriteArraySet<Runnable>()


    init {
        // States other than Connected and Disconnected fall into the else branch and notify
        // nobody.
        userManager.observeUserState()
            .subscribe({
                when (it) {
                    is UserState.Connected -> notifyPremiumUserIdChanged(userManager.getAccount()?.id)
                    is UserState.Disconnected -> notifyPremiumUserIdChanged(null)
                    else -> {
                    }
                }
            })
    }

    override fun getAuthenticationInfo(): AuthenticationInfo {
        val id = userManager.getAccount()?.id
        // An empty id counts as no account, so it yields None just like a null one.
        return if (id != null && id.isNotEmpty()) {
            ConnectedAuthenticationUserInfo(id)
        } else {
            None
        }
    }

    override fun registerPremiumUserIdChangedListener(listener: PremiumUserIdChangedListener) {
        listenerList += listener
    }

    override fun unregisterPremiumUserIdChangedListener(listener: PremiumUserIdChangedListener) {
        listenerList -= listener
    }

    /**
     * All listeners are called before any state action runs.
     */
    private fun notifyPremiumUserIdChanged(id: String?) {
        listenerList.forEach { it.onPremiumUserIdChanged(id) }
        stateActions.forEach { it.run() }
    }

    override fun schedule(action: Runnable) {
        stateActions += action
    }

    /**
     * Removes the action from the set, so later changes no longer run it.
     */
    override fun execute(action: Runnable) {
        stateActions -= action
    }

    override fun currentState(): AuthenticationState {
        val id = userManager.getAccount()?.id
        return if (id.isNullOrEmpty()) UnauthenticatedState else app.auth3.ConnectedAuthenticationUserInfo(id)
    }

    /** The current state, then the state at each change, until disposed. */
    override fun stateStream(): Observable<AuthenticationState> = Observable.create { emitter ->
        val action = StateEmitterAction(emitter, this)
        // The action is added before its first run, so a change that arrives right after
        // subscription still reaches the emitter.
        schedule(action)
        emitter.setDisposable(StateActionCompletable(this, action))
        // Emits the current state immediately, before any change happens.
        action.run()
    }
}
