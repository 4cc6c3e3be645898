/*
 * Contract between the player control and its end screens: animate in and out with start and end
 * callbacks, cancel animations, clear content and supply the next media drawable. The two listener
 * interfaces are empty markers.
 */
package fr.m6.m6replay.media.control.widget;

import android.graphics.drawable.Drawable;

/**
 * Base interface to customize the end player state UI
 *
 */
public interface EndScreen {
    void animateOut(EndScreen.EndScreenListener endScreenListener);

    void cancelAnimation();

    void clear();

    Drawable getNextMediaDrawable();

    void animateIn(EndScreen.EndScreenListener listener);

    interface EndScreenListener {
         void onEnd();

         void onStart();
    }

    interface CountdownListener {

    }

    interface ClicksListener {

    }
}
