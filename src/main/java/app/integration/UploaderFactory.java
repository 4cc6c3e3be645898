/*
 * Builds a new Uploader on each get call by pulling one object from each of nine injected
 * providers and passing them to the Uploader constructor in a fixed order. Nothing is cached, so
 * every call also calls get on all nine providers, and whether those objects are shared between
 * Uploaders depends on how each provider scopes them.
 */
package app.integration;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import expiry.Clock;

public final class UploaderFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> backendsProvider;
    /**
     * Supplies the EventStore, passed third to Uploader.
     */
    public final Provider<EventStore> configProvider;
    /**
     * Supplies the EventScheduler, passed fourth.
     */
    public final Provider<EventScheduler> storeProvider;
    public final Provider<Executor> executorProvider;
    /**
     * Supplies the SynchronizationGuard, passed sixth.
     */
    public final Provider<SynchronizationGuard> eventStoreProvider;
    /**
     * Two separate Clock providers: this one's clock goes seventh, the next one's eighth.
     */
    public final Provider<Clock> wallClockProvider;
    public final Provider<Clock> monotonicClockProvider;
    /**
     * Supplies the ClientHealthMetricsStore, passed last.
     */
    public final Provider<ClientHealthMetricsStore> schedulerConfigProvider;

    public UploaderFactory(
        Provider<Context> contextProvider,
        Provider<com.google.android.datatransport.runtime.backends.BackendRegistry> backendsProvider,
        Provider<EventStore> configProvider,
        Provider<EventScheduler> storeProvider,
        Provider<Executor> executorProvider,
        Provider<SynchronizationGuard> eventStoreProvider,
        Provider<Clock> wallClockProvider,
        Provider<Clock> monotonicClockProvider,
        Provider<ClientHealthMetricsStore> schedulerConfigProvider
    ) {
        this.contextProvider = contextProvider;
        this.backendsProvider = backendsProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.wallClockProvider = wallClockProvider;
        this.monotonicClockProvider = monotonicClockProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in constructor-argument order; one that throws aborts the call
        // before any Uploader is built.
        Context context = contextProvider.get();
        com.google.android.datatransport.runtime.backends.BackendRegistry backends = backendsProvider.get();
        EventStore config = configProvider.get();
        EventScheduler store = storeProvider.get();
        Executor executor = executorProvider.get();

        SynchronizationGuard eventStore = eventStoreProvider.get();

        Clock wallClock = wallClockProvider.get();
        Clock monotonicClock = monotonicClockProvider.get();
        ClientHealthMetricsStore schedulerConfig = schedulerConfigProvider.get();

        // Argument order must match the Uploader constructor; the two Clock arguments share a
        // type, so swapping them would still compile.
        Uploader uploader = new Uploader(context,
            backends,
            config,
            store,
            executor,
            eventStore,
            wallClock,
            monotonicClock,
            schedulerConfig);

        return uploader;
    }
}
