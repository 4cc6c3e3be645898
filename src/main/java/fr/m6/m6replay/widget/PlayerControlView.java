/*
 * Abstract control widget that adds full-screen toggle image buttons, flag-dependent hideable
 * views and tap-to-show gestures on top of MediaControlWidget. attachPlayer installs a
 * GestureDetector on rootView through GestureTouchListener, so that a confirmed single tap shows
 * the controls and schedules their hiding. The views registered through addImageButton and
 * addHideableView go into two sets that onFlagChanged walks to swap icons and to set visibility
 * from the flag and from the player's premium capability.
 */
package fr.m6.m6replay.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import capabilities.ExtendedPlayerCapabilities;
import capabilities.PlayerCapabilities;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.control.widget.MediaControlWidget;
import app.playback.MediaPlayerController;

import java.util.HashSet;
import java.util.Set;

public abstract class PlayerControlView extends MediaControlWidget {

    public static final int NO_VALUE = 0;

    /**
     * A HashSet, so registering the same view twice keeps one entry.
     */
    public final HashSet<ImageView> imageViews = new HashSet<>();

    public final HashSet<View> hideableViews = new HashSet<>();

    /**
     * Told of clicks on the hideable views.
     */
    public Listener listener;

    public int inactiveIconRes;
    public int activeIconRes;


    /**
     * Add image button to control
     */
    public final void addImageButton(ImageView imageView) {
        if (imageView != null) {
            imageViews.add(imageView);
            // Each click reschedules the auto-hide before toggling full screen on the attached
            // mediaPlayer.
            imageView.setOnClickListener(v -> {
                scheduleHide();
                mediaPlayer.toggleFullScreen();
            });
        }
    }

    /**
     * Add view that is only shown when the flag is set and the player is not premium capable
     */
    public final void addHideableView(View view) {
        if (view != null) {
            hideableViews.add(view);
            // The listener is read when the click happens, not when the view is registered.
            view.setOnClickListener(v -> listener.onClick());
        }
    }

    public final <T extends View> void setVisibilityAll(Set<T> items, int visibility) {
        for (T item : items) {
            item.setVisibility(visibility);
        }
    }

    @Override
    public void attachPlayer(MediaPlayer mediaPlayer, MediaPlayerController controller) {
        super.attachPlayer(mediaPlayer, controller);

        GestureDetector detector = new GestureDetector(getHostContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector consume the down event, so the
                // view keeps receiving the rest of the gesture and taps can be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap timeout passes without a second tap.
                return PlayerControlView.this.onSingleTap(e);
            }
        });

        rootView.setOnTouchListener(new GestureTouchListener(this, detector));
    }

    public boolean onSingleTap(MotionEvent e) {
        show(true);
        scheduleHide();
        return true;
    }

    @Override
    public void onFlagChanged(boolean flag) {
        // Update icon
        int iconRes = (flag) ? activeIconRes : inactiveIconRes;

        for (ImageView imageButton : imageViews) {
            imageButton.setImageResource(iconRes);
        }

        int visibility = getImageVisibility();
        PlayerCapabilities capabilities = mediaPlayer.getPlayerCapabilities();
        // Image buttons show, with getImageVisibility, only when capabilities are non-null and
        // premium capable; in every other case they are GONE.
        setVisibilityAll(imageViews, capabilities != null && ((ExtendedPlayerCapabilities) capabilities).isPremiumCapable() ? visibility : View.GONE);

        int hideableVisibility = View.GONE;
        if (flag) {
            PlayerCapabilities flagCapabilities = mediaPlayer.getPlayerCapabilities();
            // Hideable views are VISIBLE only when the flag is set and the capabilities are null
            // or not premium capable; if the flag is off, or the player is premium capable, they
            // are GONE.
            hideableVisibility = flagCapabilities != null && ((ExtendedPlayerCapabilities) flagCapabilities).isPremiumCapable() ? View.GONE : View.VISIBLE;
        }
        setVisibilityAll(hideableViews, hideableVisibility);
    }

    /**
     * Should gesture event be used
     */
    public boolean isGestureEnabled() {
        // Overridable hook; this default lets every touch reach the detector.
        return true;
    }

    /**
     * @return image visibility
     */
    public int getImageVisibility() {
        // Overridable hook for the visibility applied to image buttons when the player is premium
        // capable.
        return View.VISIBLE;
    }

    public interface Listener {
        void onClick();
    }
}
