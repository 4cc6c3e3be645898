package paging;

/**
 * Told a PageLoader's loading state: 0 idle, 1 loading, 2 failed.
 */
public interface PagedStateListener {
    void onStateChanged(int action);
}
