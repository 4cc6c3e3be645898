/*
 * Moves running work into the foreground when a worker asks for it. updateForeground() returns a
 * future at once and does the work on the executor's background thread: it reads the work's state
 * from the database, rejects unknown or finished work, records it as foreground in the processor
 * and sends the notify intent to the foreground service. The outcome reaches the caller only
 * through the returned future.
 */
package app.work.update;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;

import androidx.work.impl.Processor;

import androidx.work.impl.foreground.ForegroundProcessor;

import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecDao_Impl;

import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * An {@link ForegroundUpdater} that knows how to keep a service in the
 * foreground, along with a notification.
 */
public final class WorkForegroundUpdater implements ForegroundUpdater {

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    /**
     * Used as a Processor in updateForeground(), so any other implementation fails there and the
     * error lands in the returned future.
     */
    public final ForegroundProcessor mForegroundProcessor;
    /**
     * Must be a WorkManagerTaskExecutor, since updateForeground() casts it before scheduling, and
     * a wrong type throws straight to the caller.
     */
    public final TaskExecutor mTaskExecutor;
    public final WorkSpecDao mWorkSpecDao;

    public WorkForegroundUpdater(
            @NonNull WorkDatabase workDatabase,
            @NonNull ForegroundProcessor foregroundProcessor,
            @NonNull TaskExecutor taskExecutor) {
        mForegroundProcessor = foregroundProcessor;
        mTaskExecutor = taskExecutor;
        // Only the WorkSpec DAO is kept from the database; it is read later to check the work's
        // state.
        mWorkSpecDao = workDatabase.workSpecDao();
    }

    @NonNull
    @Override
    public ListenableFuture<Void> updateForeground(
            @NonNull final Context context,
            @NonNull final UUID id,
            @NonNull final ForegroundInfo foregroundInfo) {

        // The caller gets this future at once; it completes with null or with the error thrown by
        // the background task.
        final SettableFuture<Void> future = new SettableFuture<>();
        // Update notification if it is an existing foreground service
        ((WorkManagerTaskExecutor) mTaskExecutor).executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A future cancelled before the task runs skips all the work; set(null) below
                    // then has no effect on the cancelled future.
                    if (!(future.value instanceof AbstractFuture.Cancellation)) {
                        // Work that no longer exists or has already finished can't be moved to the foreground.
                        String workSpecId = id.toString();
                        WorkInfo.State state = ((WorkSpecDao_Impl) mWorkSpecDao).getState(workSpecId);
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete"
                                    + " before a ListenableWorker"
                                    + " signals completion of work by returning an"
                                    + " instance of Result.");
                        }

                        // Record the work as foreground, then notify the foreground service
                        ((Processor) mForegroundProcessor).startForeground(workSpecId, foregroundInfo);
                        Intent intent =
                                SystemForegroundDispatcher.createNotifyIntent(
                                        context, workSpecId, foregroundInfo);
                        // The intent is sent only after startForeground() has recorded the work,
                        // so the service finds the foreground info when it handles the intent.
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    // Catching Throwable routes every failure, including the IllegalStateException
                    // above and the cast errors, into the future instead of the executor thread.
                    future.setException(throwable);
                }
            }
        });

        return future;
    }
}
