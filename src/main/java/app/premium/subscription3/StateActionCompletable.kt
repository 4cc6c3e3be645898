/*
 * When disposed, hands its stored action to the source's execute; MainThreadDisposable makes sure
 * onDispose runs on the main thread.
 */
package app.premium.subscription3

import io.reactivex.android.MainThreadDisposable

internal class StateActionCompletable(private val holder: SubscriptionStateSource, private val action: StateEmitterAction) : MainThreadDisposable() {
    override fun onDispose() {
        holder.execute(action)
    }
}
