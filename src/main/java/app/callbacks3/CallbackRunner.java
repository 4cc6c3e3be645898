/*
 * Runs the stored listener's onSuccess when the captured success flag is true and onFailure
 * otherwise, so the outcome is decided at construction and reported once per run.
 */
package app.callbacks3;

import app.listeners.ControlStateListener;

/** Reports the outcome to the callbacks: success or failure. */
public final class CallbackRunner implements Runnable {
    public final boolean $success;
    public final AccountInterceptor this$0;
    public final ControlStateListener $callbacks;

    @Override
    public final void run() {
        boolean success = this.$success;
        ControlStateListener callbacks = this.$callbacks;
        AccountInterceptor account = this.this$0;
        // Both null checks throw before any callback fires, so a null listener or account yields
        // no callback at all.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(account, "this$0");
        if (success) {
            callbacks.onSuccess();
        } else {
            callbacks.onFailure();
        }
    }

    public CallbackRunner(boolean value, ControlStateListener callbacks, AccountInterceptor account) {
        this.$success = value;
        this.$callbacks = callbacks;
        this.this$0 = account;
    }
}
