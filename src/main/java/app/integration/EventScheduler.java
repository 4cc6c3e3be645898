package app.integration;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Callers pass an attempt number; the work initializer uses 1 for every active context.
 */
public interface EventScheduler {

  /**
   * Schedules work for the given transport context.
   */
  void schedule(
          TransportContext event,
          int attemptNumber
  );

  /**
   * Schedules work for the given transport context, with a flag passed on to the scheduler.
   */
  void schedule(
            TransportContext event,
            int attemptNumber,
            boolean immediately
  );
}
