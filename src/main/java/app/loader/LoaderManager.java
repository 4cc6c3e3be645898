/*
 * Offers a smaller loader API over androidx's LoaderManager. create() gets the androidx manager
 * for an owner and returns an anonymous subclass that forwards each call to it, and wrap() adapts
 * this class's callbacks to androidx's by dropping the loader id. Callers implement
 * LoaderCallbacks without an id yet still address loaders by id through initLoader, restartLoader,
 * getLoader and destroyLoader.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    /**
     * Unlike androidx's callbacks, onCreateLoader gets no id, so one callback reused for several
     * ids cannot tell from its arguments which loader to build.
     */
    public interface LoaderCallbacks<D> {

        Loader<D> onCreateLoader(Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    /**
     * The owner must satisfy both bounds; androidx's LoaderManager keeps the loaders in the owner's
     * ViewModelStore.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager create(T lifecycleOwner) {
        // The androidx manager is fetched once and captured, so every call on the returned object
        // reaches that same instance.
        final androidx.loader.app.LoaderManager manager = androidx.loader.app.LoaderManager.getInstance(lifecycleOwner);
        return new LoaderManager() {
            @Override
            public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
                // Each call wraps the callback in a new adapter; the loader returned is androidx's
                // own, not wrapped.
                return manager.initLoader(id, args, wrap(callback));
            }

            @Override
            public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
                return manager.restartLoader(id, args, wrap(callback));
            }

            @Override
            public void destroyLoader(int id) {
                manager.destroyLoader(id);
            }

            @Override
            public <D> Loader<D> getLoader(int id) {
                // Returns what androidx holds for the id, or null when no loader has been created
                // for it.
                return manager.getLoader(id);
            }

            @Override
            public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
                manager.dump(prefix, fd, writer, args);
            }
        };
    }

    /**
     * Each adapter forwards all three callbacks unchanged except onCreateLoader, whose id is
     * discarded.
     */
    static <D> androidx.loader.app.LoaderManager.LoaderCallbacks<D> wrap(final LoaderCallbacks<D> callback) {
        return new androidx.loader.app.LoaderManager.LoaderCallbacks<D>() {
            @Override
            public Loader<D> onCreateLoader(int id, Bundle args) {
                // Only args reach the callback here.
                return callback.onCreateLoader(args);
            }

            @Override
            public void onLoadFinished(Loader<D> loader, D data) {
                callback.onLoadFinished(loader, data);
            }

            @Override
            public void onLoaderReset(Loader<D> loader) {
                callback.onLoaderReset(loader);
            }
        };
    }

    public abstract <D> Loader<D> initLoader(int id, Bundle args,
                                   LoaderCallbacks<D> callback);

    public abstract <D> Loader<D> restartLoader(int id, Bundle args,
                                   LoaderCallbacks<D> callback);

    /**
     * Loaders are addressed by the int id given when they were obtained through initLoader or restartLoader.
     */
    public abstract void destroyLoader(int id);

    public abstract <D> Loader<D> getLoader(int id);

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
                              PrintWriter writer, String[] args);
}
