/*
 * Adapts an Android Handler to Executor: execute posts each task to the handler's queue and turns
 * a refused post into a RejectedExecutionException, so a task is never silently dropped.
 */
package app.bundle2;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        // A null task fails at requireNonNull before anything is posted.
        if (!handler.post(Objects.requireNonNull(runnable))) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
