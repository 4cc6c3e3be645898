package app.loader;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.m_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    public interface LoaderCallbacks<D> {

        f3.b_2 onCreateLoader(Bundle args);

        void onLoadFinished(f3.b_2<D> loader, D data);

        void onLoaderReset(f3.b_2<D> loader);
    }

    /**
     * The owner must satisfy both bounds; its ViewModelStore is passed to e3.b_2 together with the
     * owner.
     */
    public static <T extends m_2 & ViewModelStoreOwner> LoaderManager create(T lifecycleOwner) {
        return new e3.b_2(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }

    public abstract <D> f3.b_2<D> e(int id, Bundle args,
                                   LoaderCallbacks<D> callback);

    public abstract <D> f3.b_2<D> f(int id, Bundle args,
                                   LoaderCallbacks<D> callback);

    /**
     * Loaders are addressed by the int id given when they were obtained through e or f.
     */
    public abstract void destroyLoader(int id);

    public abstract <D> f3.b_2<D> getLoader(int id);

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
                              PrintWriter writer, String[] args);
}
