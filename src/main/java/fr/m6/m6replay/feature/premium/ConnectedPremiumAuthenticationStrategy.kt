/*
 * Exposes the signed-in account as an authentication state read from the user manager. On
 * construction it subscribes to user state changes and, on each connect or disconnect, calls
 * onChanged on every registered listener. stateStream builds on this: each subscriber registers a
 * listener through schedule that re-reads currentState on every change, gets the current state at
 * once, and is removed through execute when it cancels.
 */
package fr.m6.m6replay.feature.premium

import app.auth3.AuthenticationState
import gigya.user.GigyaUserInfo
import app.auth3.UnauthenticatedState
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import app.auth3.AuthenticationStateSource
import strategy.SubscriptionStateListener
import usermodel.UserState
import fr.m6.m6replay.user.UserManager2 as UserManager

class ConnectedPremiumAuthenticationStrategy @Inject constructor(
    private val userManager: UserManager,
) : AuthenticationStateSource {

    /**
     * The copy-on-write set lets a stream's cancellation remove its listener while notifyListeners
     * is iterating, and it ignores a listener registered twice.
     */
    private val listeners = CopyOnWriteArraySet<SubscriptionStateListener>()

    init {
        userManager.observeUserState()
            .subscribe {
                when (it) {
                    is UserState.Connected -> notifyListeners(accountId = it.user.id)
                    is UserState.Disconnected -> notifyListeners(accountId = null)
                    else -> Unit // Do nothing
                }
            }
    }

    override fun schedule(listener: SubscriptionStateListener) {
        listeners.add(listener)
    }

    override fun execute(listener: SubscriptionStateListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners(accountId: String?) {
        listeners.forEach { it.onChanged() }
    }

    // region AuthenticationStateSource

    override fun currentState(): AuthenticationState {
        val userId = userManager.getAccount()?.id
        // A null and an empty id both give UnauthenticatedState; for example "" is
        // unauthenticated, while "abc" gives GigyaUserInfo("abc").
        return if (userId.isNullOrEmpty()) UnauthenticatedState else GigyaUserInfo(
            userId
        )
    }

    override fun stateStream(): Observable<AuthenticationState> = Observable.create { emitter ->
        // Emits the current state each time the listeners are notified
        val listener = object : SubscriptionStateListener {
            override fun onChanged() {
                emitter.onNext(currentState())
            }
        }
        // Registering before the first emission means a change that lands in between still
        // produces an emission rather than being lost.
        schedule(listener)
        // Removing the listener on dispose stops the set from holding emitters of finished
        // subscribers.
        emitter.setCancellable { execute(listener) }
        emitter.onNext(currentState())
    }

    // endregion
}
