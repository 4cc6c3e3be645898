package scroll;

/**
 * Told the new vertical offset each time an ObservableNestedScrollView scrolls.
 */
public interface ScrollChangedListener {
    void onScrollChanged(int y);
}
