package app.subscriptions;

/**
 * Always empty: poll yields null, isEmpty is true, and clear, cancel and request do nothing.
 */
public abstract class EmptySubscription<T> implements FusedSubscription<T>, FusedSubscriber<T> {

    @Override
    public final int requestFusion(int mode) {
        // Only the asynchronous fusion bit of the requested mode is accepted
        return mode & 2;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void request(long l) {

    }

    @Override
    public final boolean offer(T t) {
        // Nothing can be queued here, so offering always throws rather than silently dropping the
        // item.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final T poll() throws Throwable {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
