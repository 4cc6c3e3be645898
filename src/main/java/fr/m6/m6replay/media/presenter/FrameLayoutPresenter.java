package fr.m6.m6replay.media.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the player in an activity. Embedded, the view fills its parent group, or, without one,
 * lies over the full screen target at the place of the anchor. Full screen, it fills the full
 * screen target. The allowed configurations say in which orientation each mode may be used.
 */
public class FrameLayoutPresenter extends ActivityPresenter {

    /** Embedded in portrait. */
    public static final int CONFIGURATION_PORTRAIT = 1;
    /** Full screen in portrait. */
    public static final int CONFIGURATION_PORTRAIT_FULL_SCREEN = 2;
    /** Embedded in landscape. */
    public static final int CONFIGURATION_LANDSCAPE = 4;
    /** Full screen in landscape. */
    public static final int CONFIGURATION_LANDSCAPE_FULL_SCREEN = 8;

    private static final int FULL_SCREEN_SYSTEM_UI_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final ViewGroup mEmbeddedParent;
    private final FrameLayout mFullScreenTarget;

    private boolean mRelaxOrientationWhenVisible;
    private boolean mUpdateSystemUiVisibility = true;
    private int mAllowedConfigurations = CONFIGURATION_PORTRAIT | CONFIGURATION_PORTRAIT_FULL_SCREEN
            | CONFIGURATION_LANDSCAPE | CONFIGURATION_LANDSCAPE_FULL_SCREEN;

    private Integer mSavedRequestedOrientation;
    private Integer mSavedSystemUiVisibility;

    public FrameLayoutPresenter(Activity activity, FrameLayout fullScreenTarget) {
        this(activity, null, fullScreenTarget);
    }

    /**
     * @param embeddedParent   group the view fills when embedded, or null to follow the anchor
     * @param fullScreenTarget group the view fills in full screen
     */
    public FrameLayoutPresenter(Activity activity, ViewGroup embeddedParent, FrameLayout fullScreenTarget) {
        super(activity);
        mEmbeddedParent = embeddedParent;
        mFullScreenTarget = fullScreenTarget;
    }

    /**
     * While visible, the activity may rotate freely; its own orientation comes back on hide.
     */
    public void setRelaxOrientationWhenVisible(boolean relaxOrientationWhenVisible) {
        mRelaxOrientationWhenVisible = relaxOrientationWhenVisible;
        if (isVisible()) {
            updateRequestedOrientation(relaxOrientationWhenVisible);
        }
    }

    /**
     * Whether full screen hides the status and navigation bars.
     */
    public void setUpdateSystemUiVisibility(boolean updateSystemUiVisibility) {
        mUpdateSystemUiVisibility = updateSystemUiVisibility;
    }

    /**
     * A mask of the CONFIGURATION_ values.
     */
    public void setAllowedConfigurations(int allowedConfigurations) {
        mAllowedConfigurations = allowedConfigurations;
        applyAllowedConfigurations(isLandscape(getActivity().getResources().getConfiguration()));
    }

    public int getAllowedConfigurations() {
        return mAllowedConfigurations;
    }

    private static boolean isLandscape(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private boolean isAllowed(boolean landscape, boolean fullScreen) {
        int configuration;
        if (landscape) {
            configuration = fullScreen ? CONFIGURATION_LANDSCAPE_FULL_SCREEN : CONFIGURATION_LANDSCAPE;
        } else {
            configuration = fullScreen ? CONFIGURATION_PORTRAIT_FULL_SCREEN : CONFIGURATION_PORTRAIT;
        }
        return (mAllowedConfigurations & configuration) != 0;
    }

    /**
     * Switches mode when the current one is not allowed in this orientation and the other is.
     */
    private void applyAllowedConfigurations(boolean landscape) {
        boolean fullScreen = isFullScreen();
        if (!isAllowed(landscape, fullScreen) && isAllowed(landscape, !fullScreen)) {
            setFullScreen(!fullScreen);
        }
    }

    @Override
    public boolean canToggleFullScreen() {
        return isAllowed(isLandscape(getActivity().getResources().getConfiguration()), !isFullScreen());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        applyAllowedConfigurations(isLandscape(newConfig));
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void show() {
        super.show();
        if (mRelaxOrientationWhenVisible) {
            updateRequestedOrientation(true);
        }
    }

    @Override
    public void hide() {
        super.hide();
        updateRequestedOrientation(false);
    }

    private void updateRequestedOrientation(boolean relax) {
        Activity activity = getActivity();
        if (relax) {
            if (mSavedRequestedOrientation == null) {
                mSavedRequestedOrientation = activity.getRequestedOrientation();
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (mSavedRequestedOrientation != null) {
            activity.setRequestedOrientation(mSavedRequestedOrientation);
            mSavedRequestedOrientation = null;
        }
    }

    private void updateSystemUi(boolean fullScreen) {
        View decorView = getActivity().getWindow().getDecorView();
        if (fullScreen && mUpdateSystemUiVisibility) {
            if (mSavedSystemUiVisibility == null) {
                mSavedSystemUiVisibility = decorView.getSystemUiVisibility();
            }
            decorView.setSystemUiVisibility(FULL_SCREEN_SYSTEM_UI_FLAGS);
        } else if (mSavedSystemUiVisibility != null) {
            decorView.setSystemUiVisibility(mSavedSystemUiVisibility);
            mSavedSystemUiVisibility = null;
        }
    }

    @Override
    protected void onAddView(View view, boolean fullScreen) {
        detachFromParent(view);
        if (fullScreen) {
            mFullScreenTarget.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (mEmbeddedParent != null) {
            mEmbeddedParent.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mFullScreenTarget.addView(view, anchoredLayoutParams());
        }
        updateSystemUi(fullScreen);
    }

    @Override
    protected void onRemoveView(View view) {
        detachFromParent(view);
        updateSystemUi(false);
    }

    @Override
    protected void onAnchorBoundsChanged(int left, int top, int right, int bottom) {
        View view = getView();
        if (isVisible() && !isFullScreen() && mEmbeddedParent == null && view != null
                && view.getParent() == mFullScreenTarget) {
            view.setLayoutParams(anchoredLayoutParams());
        }
    }

    /**
     * The anchor's bounds, relative to the full screen target; the whole target when no anchor is
     * known.
     */
    private FrameLayout.LayoutParams anchoredLayoutParams() {
        int[] bounds = getAnchorBounds();
        if (bounds == null) {
            return new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int[] targetLocation = new int[2];
        mFullScreenTarget.getLocationOnScreen(targetLocation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bounds[2] - bounds[0], bounds[3] - bounds[1]);
        params.leftMargin = bounds[0] - targetLocation[0];
        params.topMargin = bounds[1] - targetLocation[1];
        return params;
    }
}
