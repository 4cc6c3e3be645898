package app.premium.subscription3

import a60.m_2
import app.auth3.AuthenticationState

/**
 * Source of authentication state that actions run against, either scheduled or executed.
 */
interface SubscriptionStateSource {
    fun schedule(action: StateAction)
    fun execute(action: StateAction)
    fun currentState(): AuthenticationState
    fun stateStream(): m_2<AuthenticationState>
}
