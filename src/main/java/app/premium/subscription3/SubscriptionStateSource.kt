/*
 * Gives the current authentication state and a stream of it, and accepts runnables through
 * schedule or execute.
 */
package app.premium.subscription3

import io.reactivex.Observable
import app.auth3.AuthenticationState

interface SubscriptionStateSource {
    fun schedule(action: Runnable)
    fun execute(action: Runnable)
    fun currentState(): AuthenticationState
    fun stateStream(): Observable<AuthenticationState>
}
