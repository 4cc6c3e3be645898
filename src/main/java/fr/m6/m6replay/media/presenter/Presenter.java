package fr.m6.m6replay.media.presenter;

import android.content.res.Configuration;
import android.view.View;

import fr.m6.m6replay.media.Detachable;
import fr.m6.m6replay.media.FullScreenable;

/**
 * Shows the player view somewhere: inside an activity, or in a window of its own. It follows an
 * anchor view while embedded, switches to full screen and tells its listeners of each change.
 */
public interface Presenter extends Detachable {

    /**
     * The view to present, or null to drop the current one.
     */
    void setView(View view);

    void show();

    void hide();

    boolean isVisible();

    /**
     * Takes over the view, the listeners and the state of a presenter in use, which is hidden.
     */
    void replace(Presenter presenter);

    boolean isFullScreen();

    void setFullScreen(boolean fullScreen);

    void toggleFullScreen();

    boolean canToggleFullScreen();

    void addOnFullScreenModeChangedListener(FullScreenable.OnFullScreenModeChangedListener listener);

    void removeOnFullScreenModeChangedListener(FullScreenable.OnFullScreenModeChangedListener listener);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * The embedded player view takes the location and size of the anchor, and follows it.
     */
    void startWatchAnchor(View anchor);

    void stopWatchAnchor();

    void pauseWatchAnchor();

    void resumeWatchAnchor();

    void addOnVisibilityChangedListener(OnVisibilityChangedListener listener);

    void removeOnVisibilityChangedListener(OnVisibilityChangedListener listener);

    void addOnLocationOnScreenChangedListener(OnLocationOnScreenChangedListener listener);

    void removeOnLocationOnScreenChangedListener(OnLocationOnScreenChangedListener listener);

    void addOnRequestResetTransformsListener(OnRequestResetTransformsListener listener);

    void removeOnRequestResetTransformsListener(OnRequestResetTransformsListener listener);

    interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    interface OnLocationOnScreenChangedListener {
        void onLocationOnScreenChanged(int left, int top, int right, int bottom);
    }

    /**
     * Told when the view has been put back in place, so that any translation or scale applied to
     * it should be undone.
     */
    interface OnRequestResetTransformsListener {
        void onRequestResetTransforms();
    }
}
