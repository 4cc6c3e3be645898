package app.subscriptions;

import b60.c_2;

/**
 * Joins the fusable queue contract with b60's c_2 in one type.
 */
public interface FusedSubscriber<T> extends FusedQueue<T>, c_2 {
}
