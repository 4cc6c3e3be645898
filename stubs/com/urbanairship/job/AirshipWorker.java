// Stand-in for AirshipWorker of the Airship Android SDK, which no registry here serves: the
// WorkManager worker that runs Airship's jobs. No Airship job is scheduled here; a job that reaches
// it has no handler and fails.
package com.urbanairship.job;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public class AirshipWorker extends ListenableWorker {
    public AirshipWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        future.set(Result.failure());
        return future;
    }
}
