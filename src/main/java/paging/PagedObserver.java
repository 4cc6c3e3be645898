package paging;

/**
 * Told by a PageLoader when its footer row shows or hides and when a page was appended.
 */
public interface PagedObserver {
    void onFooterChanged(int oldPosition, int newPosition, boolean wasVisible, boolean isVisible);

    void onItemsLoaded(int size);
}
