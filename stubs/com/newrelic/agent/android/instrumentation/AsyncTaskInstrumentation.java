// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// The agent's wrapper around AsyncTask.executeOnExecutor: does the plain call.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;
import java.util.concurrent.Executor;

public class AsyncTaskInstrumentation {
    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeOnExecutor(
            AsyncTask<Params, Progress, Result> task, Executor executor, Params... params) {
        return task.executeOnExecutor(executor, params);
    }
}
