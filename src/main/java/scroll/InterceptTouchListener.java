package scroll;

/**
 * Asked whether an ObservableNestedScrollView should intercept a touch event that it declined itself.
 */
public interface InterceptTouchListener {
    boolean onInterceptTouchEvent();
}
