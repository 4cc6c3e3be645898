package scroll;

/**
 * Told when an ObservableNestedScrollView has handled an overscroll.
 */
public interface OverScrolledListener {
    void onOverScrolled();
}
