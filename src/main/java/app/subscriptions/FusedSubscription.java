package app.subscriptions;

import org.reactivestreams.Subscription;

/**
 * Same fusable queue contract as FusedSubscriber, but joined with org.reactivestreams.Subscription.
 */
public interface FusedSubscription<T> extends FusedQueue<T>, Subscription {
}
