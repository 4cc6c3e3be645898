package app.premium.subscription3

import a60.n_2
import app.auth3.AuthenticationState

internal class StateEmitterAction(
        private val subject: n_2<AuthenticationState>, private val holder: SubscriptionStateSource) : StateAction {
    /**
     * Reads the holder's state on every run, so each run passes on the current value.
     */
    override fun run() {
        subject.c(holder.currentState())
    }
}
