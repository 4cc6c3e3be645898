package app.premium.subscription3

import y50.a_2

internal class StateActionCompletable(private val holder: SubscriptionStateSource, private val action: StateEmitterAction) : a_2() {
    /**
     * Uses execute rather than schedule, so each call runs the action once.
     */
    override fun a() {
        holder.execute(action)
    }
}
