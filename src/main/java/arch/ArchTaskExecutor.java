/*
 * Process-wide singleton that runs tasks on the main thread or on a disk I/O executor, both
 * reached through a DefaultTaskExecutor delegate. The two static Executors look up getInstance()
 * on every task, so they can be handed out before the singleton exists. The main-thread Handler is
 * created lazily on the first post and reused afterwards.
 */
package arch;

import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ArchTaskExecutor extends TaskExecutor {

    public DefaultTaskExecutor mDelegate;

    public DefaultTaskExecutor mDefaultTaskExecutor;

    public static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
	    ArchTaskExecutor.getInstance().postToMainThread(command);
        }
    };

    public static final Executor sIOThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
	    // Disk work goes to the delegate's diskIo executor and never through the main Handler.
	    ArchTaskExecutor.getInstance().mDelegate.diskIo.execute(command);
        }
    };

    /**
     * Double-checked locking: the volatile sInstance lets the unsynchronized fast path see a fully
     * built instance, and the class lock keeps creation to one instance.
     */
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    public volatile static ArchTaskExecutor sInstance;

    private ArchTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        // The delegate starts out as the default executor built just above.
        mDelegate = mDefaultTaskExecutor;
    }

    @Override
    public boolean isMainThread() {
        Objects.requireNonNull(mDelegate);
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor delegate = mDelegate;
        // Create the main thread handler lazily, once
        if (delegate.mainHandler == null) {
            synchronized (delegate.lock) {
                // Re-checked under the delegate's lock so two racing first posts create only one
                // Handler.
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = DefaultTaskExecutor.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        delegate.mainHandler.post(runnable);
    }
}
