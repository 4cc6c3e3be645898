/*
 * Each run reads the source's current authentication state and emits it as the next value of the
 * stored emitter.
 */
package app.premium.subscription3

import io.reactivex.ObservableEmitter
import app.auth3.AuthenticationState

internal class StateEmitterAction(
        private val subject: ObservableEmitter<AuthenticationState>, private val holder: SubscriptionStateSource) : Runnable {
    override fun run() {
        subject.onNext(holder.currentState())
    }
}
