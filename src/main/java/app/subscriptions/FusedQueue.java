package app.subscriptions;

/**
 * The accepted fusion mode can differ from the requested one; see EmptySubscription's mask.
 */
public interface FusedQueue<T> extends QueueOperations<T> {
    /**
     * Requests a fusion mode from the queue.
     *
     * @param mode the requested fusion mode
     * @return the fusion mode that was accepted
     */
    int requestFusion(int mode);
}
