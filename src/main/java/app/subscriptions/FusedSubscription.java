package app.subscriptions;

import i90.c_2;

/**
 * Same fusable queue contract as FusedSubscriber, but joined with i90's c_2.
 */
public interface FusedSubscription<T> extends FusedQueue<T>, c_2 {
}
