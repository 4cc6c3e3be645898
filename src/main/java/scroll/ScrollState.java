package scroll;

import android.view.View;

/**
 * The listeners of an ObservableNestedScrollView and the last scroll origins it saw.
 */
public class ScrollState {
    public int horizontalScrollOrigin;
    public int verticalScrollOrigin;
    public InterceptTouchListener interceptTouchEventListener;
    public OverScrolledListener overScrolledListener;
    public ScrollChangedListener scrollChangedListener;
    public View.OnTouchListener touchListener;
}
