/*
 * Disposable that cancels a pending Runnable by removing it from the owner's handler; disposing
 * has no effect on a task that already ran.
 */
package handlers;

import io.reactivex.disposables.Disposable;

public final class CallbackRemover implements Disposable {

    public final CommunicationsFormFactory owner;
    public final Runnable task;

    public CallbackRemover(CommunicationsFormFactory owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void dispose() {
        owner.handler.removeCallbacks(task);
    }
}
