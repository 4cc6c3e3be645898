/*
 * Holds the work database and task executor given at construction; the constructor only stores
 * them for the updater's use.
 */
package app.work.update;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import androidx.work.Logger;
import androidx.work.ProgressUpdater;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkProgressUpdater implements ProgressUpdater {

    /**
     * Logging tag derived from the WorkManager prefix helper.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase mDatabase;
    public final TaskExecutor mWorkTaskExecutor;

    public WorkProgressUpdater(@NonNull WorkDatabase workDatabase,
            @NonNull TaskExecutor workTaskExecutor) {
        mDatabase = workDatabase;
        mWorkTaskExecutor = workTaskExecutor;
    }

}
