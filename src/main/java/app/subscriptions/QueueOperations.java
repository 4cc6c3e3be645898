/*
 * Declares the basic queue contract: offer, poll, emptiness check and clear.
 */
package app.subscriptions;

public interface QueueOperations<T> {
    boolean offer(T item);

    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
