/*
 * Groups settings, a store, an Item provider and an executor in one holder whose fields are set
 * once.
 */
package app.bundle;

import model.Item;

import config.Settings;
import config.Store;

import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class ServiceBundle {
    public final Settings settings;

    public final Store store;

    /**
     * Gives Items through get on demand instead of holding a single Item.
     */
    public final Provider<Item> provider;

    public final Executor executor;

    public ServiceBundle(Settings settings, Store store, Provider<Item> provider, Executor executor) {
        this.settings = settings;
        this.store = store;
        this.provider = provider;
        this.executor = executor;
    }
}
