// Stand-in for MediaRouteButton of androidx.mediarouter (androidx.mediarouter:mediarouter), which no
// registry here serves: the button that opens the cast device chooser. It draws its remote
// indicator; a click runs the click listener, then, as the library does, shows the route chooser
// dialog (the route controller dialog while a route of its selector is in use), made by the
// default MediaRouteDialogFactory, in its FragmentActivity's fragment manager.
package androidx.mediarouter.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

public class MediaRouteButton extends View {
    private static final String CHOOSER_FRAGMENT_TAG = "android.support.v7.mediarouter:MediaRouteChooserDialogFragment";
    private static final String CONTROLLER_FRAGMENT_TAG = "android.support.v7.mediarouter:MediaRouteControllerDialogFragment";

    private MediaRouteSelector selector = MediaRouteSelector.EMPTY;
    private Drawable remoteIndicator;

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No remote indicator is loaded here, so until setRemoteIndicatorDrawable is called the button
     * measures to its padding and minimum size and draws nothing; the library takes a default
     * indicator from its theme.
     */
    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
    }

    public MediaRouteSelector getRouteSelector() { return selector; }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) throw new IllegalArgumentException("selector must not be null");
        if (!this.selector.equals(selector)) {
            this.selector = selector;
            // Only the drawable state is refreshed, and here it carries no connecting or connected
            // states; the library also re-registers its router callback for the new selector and
            // updates the button for the routes in reach.
            refreshDrawableState();
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!handled) playSoundEffect(SoundEffectConstants.CLICK);
        return showDialog() || handled;
    }

    /** Shows the chooser, or the controller while a route of the selector is in use; false if not attached or already shown. */
    public boolean showDialog() {
        if (!isAttachedToWindow()) return false;
        FragmentManager fm = null;
        for (Context c = getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof FragmentActivity) {
                fm = ((FragmentActivity) c).getSupportFragmentManager();
                break;
            }
        }
        if (fm == null) throw new IllegalStateException("The activity must be a subclass of FragmentActivity");
        MediaRouter.RouteInfo selected = MediaRouter.getInstance(getContext()).getSelectedRoute();
        // Always the default factory in this stub; the library uses whatever factory was set on
        // the button with setDialogFactory.
        MediaRouteDialogFactory factory = MediaRouteDialogFactory.getDefault();
        if (selected.isDefault() || !selected.matchesSelector(selector)) {
            if (fm.findFragmentByTag(CHOOSER_FRAGMENT_TAG) != null) return false;
            MediaRouteChooserDialogFragment f = factory.onCreateChooserDialogFragment();
            f.setRouteSelector(selector);
            fm.beginTransaction().add(f, CHOOSER_FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            if (fm.findFragmentByTag(CONTROLLER_FRAGMENT_TAG) != null) return false;
            fm.beginTransaction().add(factory.onCreateControllerDialogFragment(), CONTROLLER_FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return true;
    }

    public void setRemoteIndicatorDrawable(Drawable drawable) {
        if (remoteIndicator != null) remoteIndicator.setCallback(null);
        remoteIndicator = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            drawable.setState(getDrawableState());
            drawable.setVisible(getVisibility() == VISIBLE, false);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == remoteIndicator;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (remoteIndicator != null && remoteIndicator.isStateful()) {
            remoteIndicator.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = remoteIndicator != null ? Math.max(0, remoteIndicator.getIntrinsicWidth()) : 0;
        int height = remoteIndicator != null ? Math.max(0, remoteIndicator.getIntrinsicHeight()) : 0;
        width = Math.max(getSuggestedMinimumWidth(), width + getPaddingLeft() + getPaddingRight());
        height = Math.max(getSuggestedMinimumHeight(), height + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (remoteIndicator == null) return;
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int w = remoteIndicator.getIntrinsicWidth() > 0 ? remoteIndicator.getIntrinsicWidth() : right - left;
        int h = remoteIndicator.getIntrinsicHeight() > 0 ? remoteIndicator.getIntrinsicHeight() : bottom - top;
        int x = left + (right - left - w) / 2;
        int y = top + (bottom - top - h) / 2;
        remoteIndicator.setBounds(x, y, x + w, y + h);
        remoteIndicator.draw(canvas);
    }
}
