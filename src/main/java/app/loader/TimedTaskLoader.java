package app.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A BaseAsyncTaskLoader that loads again every {@code deadline} milliseconds while it is started:
 * each delivered result schedules the next load, and stopping or resetting the loader cancels it.
 */
public abstract class TimedTaskLoader<T> extends BaseAsyncTaskLoader<T> {

    public final long deadline;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reload = this::onContentChanged;

    public TimedTaskLoader(Context context, long deadline) {
        super(context);
        this.deadline = deadline;
    }

    @Override
    public void deliverResult(T data) {
        super.deliverResult(data);
        handler.removeCallbacks(reload);
        if (isStarted() && deadline > 0) {
            handler.postDelayed(reload, deadline);
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        handler.removeCallbacks(reload);
    }

    @Override
    protected void onReset() {
        super.onReset();
        handler.removeCallbacks(reload);
    }
}
