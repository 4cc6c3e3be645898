/*
 * A medium-size end screen built on BaseEndScreenView. It wires two restart buttons, of which
 * setCompactMode shows exactly one, and animates out by sliding down 50 dp while fading to 0 over
 * 750 ms. animateIn performs no animation and reports the end at once. reset restores the
 * translation and alpha that animateOut changes, and cancelAnimation stops the stored animators.
 */
package fr.m6.m6replay.media.control.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import app.resources4.LayoutResources;
import app.resources4.ViewIds;

public class MediumEndScreenView extends BaseEndScreenView {
    public View mRestartButton;
    public View mRestartButtonSmall;

    public LinearLayout mediaDescriptionContainer;

    public ViewPropertyAnimator pendingAnimator;
    public ViewPropertyAnimator hideAnimator;

    public MediumEndScreenView(Context context) {
        super(context);
        // Runs after the base constructor has inflated the layout, so the lookups here find the
        // medium layout's buttons.
        initViews();
    }

    public MediumEndScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MediumEndScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MediumEndScreenView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.player_clip_medium_end_view;
    }

    @Override
    public final void clear() {

    }

    @Override
    public final void reset() {
        // super.reset calls cancelAnimation, so a running exit is stopped before translation and
        // alpha are restored here.
        super.reset();
        setTranslationY(0);
        setAlpha(1);
    }

    @Override
    public Drawable getNextMediaDrawable() {
        return null;
    }

    @Override
    public final void animateIn(EndScreenListener listener) {
        // Only onEnd is called; onStart is skipped.
        listener.onEnd();
    }

    @Override
    public final void animateOut(EndScreenListener listener) {
        // 50 dp converted to pixels, e.g. 150 px on a display of density 3.
        float translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // The animator is kept so cancelAnimation can stop the exit; withLayer renders the fade on
        // a hardware layer.
        hideAnimator = animate().translationY(translationY).alpha(0)
                .withLayer()
                .setDuration(750)
                .setListener(new MediumEndScreenExitListener(this, listener));
    }

    @Override
    public final void cancelAnimation() {
        if (pendingAnimator != null) {
            pendingAnimator.cancel();
            pendingAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
    }

    public LinearLayout getMediaDescriptionContainer() {
        return mediaDescriptionContainer;
    }

    /**
     * Both restart buttons share one handler, which forwards a play click only when a clicks
     * listener is set; that listener is assumed to be a PlayerStartListener. Compact mode starts
     * off, so the large button is visible.
     */
    public final void initViews() {
        mRestartButton = findViewById(ViewIds.restart_button);
        mRestartButtonSmall = findViewById(ViewIds.restart_button_small);
        View.OnClickListener mClickHandler = v -> {
            if (getClicksListener() != null) {
                ((PlayerStartListener) getClicksListener()).onPlayClicked();
            }
        };
        mediaDescriptionContainer = findViewById(ViewIds.title_container);
        mRestartButton.setOnClickListener(mClickHandler);
        mRestartButtonSmall.setOnClickListener(mClickHandler);
        setCompactMode(false);
    }

    public void setCompactMode(boolean enabled) {
        mRestartButton.setVisibility(enabled ? GONE : VISIBLE);
        mRestartButtonSmall.setVisibility(enabled ? VISIBLE : GONE);
    }
}
