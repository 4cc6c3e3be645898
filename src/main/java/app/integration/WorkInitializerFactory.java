/*
 * Builds a new WorkInitializer on every get call, using an executor, an event store, a scheduler
 * and a synchronization guard taken from the four injected providers. The providers are only
 * stored at construction and are not called until get runs.
 */
package app.integration;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class WorkInitializerFactory implements Provider {

  public final javax.inject.Provider<Executor> executorProvider;
  public final javax.inject.Provider<EventStore> eventStoreProvider;
  public final javax.inject.Provider<EventScheduler> schedulerProvider;
  public final javax.inject.Provider<SynchronizationGuard> guardProvider;

  public WorkInitializerFactory(
      javax.inject.Provider<Executor> executorProvider,
      javax.inject.Provider<EventStore> eventStoreProvider,
      javax.inject.Provider<EventScheduler> schedulerProvider,
      javax.inject.Provider<SynchronizationGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public final Object get() {
    // Each call asks all four providers again, so whether different WorkInitializer instances
    // share dependencies depends on those providers; the arguments follow the order of
    // WorkInitializer's constructor.
    return new WorkInitializer(this.executorProvider.get(), this.eventStoreProvider.get(), this.schedulerProvider.get(), this.guardProvider.get());
  }
}
