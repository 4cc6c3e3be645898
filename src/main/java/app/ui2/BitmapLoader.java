/*
 * Loads one bitmap per entry of urls into the matching slot of bitmaps. Each BitmapTarget carries
 * its slot index and reports back through onBitmapLoaded, and a failure is stored as a null
 * bitmap. When the number of reports equals urls.length, pending is cleared and a BitmapLoadTask
 * is started on the shared AsyncTask thread pool.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.image.ImageLoadTarget;

import java.util.HashSet;

@Instrumented
public final class BitmapLoader
{
    public final class BitmapTarget
        implements ImageLoadTarget
    {

        public final int index;

        /**
         * Equality and hashCode use only index, not the enclosing loader, so targets of two
         * different loaders with the same index compare equal.
         */
        @Override
        public final boolean equals(Object obj)
        {
            boolean flag = true;
            if (this != obj)
            {
                if (obj == null || BitmapTarget.class != obj.getClass())
                {
                    return false;
                }
                if (index != ((BitmapTarget)obj).index)
                {
                    return false;
                }
            }
            return flag;
        }

        @Override
        public final void onFailed()
        {
            BitmapLoader.onBitmapLoaded(BitmapLoader.this, index, null);
        }

        @Override
        public final void onSuccess(Bitmap bitmap)
        {
            BitmapLoader.onBitmapLoaded(BitmapLoader.this, index, bitmap);
        }

        @Override
        public final void onPrepare()
        {
        }

        @Override
        public final int hashCode()
        {
            return index;
        }

        public BitmapTarget(int index)
        {
            this.index = index;
        }
    }

    public static final class Builder
    {

        public BitmapLoader instance;

        public Builder()
        {
            if (instance == null)
            {
                instance = new BitmapLoader();
            }
        }
    }

    public static interface LoadCallback
    {

        public abstract void onFailure();

        public abstract void onLoaded(Bitmap bitmap);
    }

    public static interface Marker
    {
    }


    public String urls[];

    public Bitmap bitmaps[];
    public LoadCallback callback;
    public int loadId;
    public int loadedCount;
    public Marker marker;
    public PointF points[];
    public HashSet pending;

    /**
     * Completion counts reports, not distinct indexes, so each target must report exactly once.
     * The load task starts only here, on the report that makes loadedCount equal urls.length.
     */
    public static void onBitmapLoaded(BitmapLoader bitmaploader, int index, Bitmap bitmap)
    {
        bitmaploader.bitmaps[index] = bitmap;
        bitmaploader.loadedCount = bitmaploader.loadedCount + 1;
        // Every url has reported back: continue in the background
        if (bitmaploader.loadedCount == bitmaploader.urls.length)
        {
            bitmaploader.pending.clear();
            AsyncTaskInstrumentation.executeOnExecutor(new BitmapLoadTask(bitmaploader), AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
