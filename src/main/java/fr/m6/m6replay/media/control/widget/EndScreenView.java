package fr.m6.m6replay.media.control.widget;

/**
 * An end screen that animates its own appearance; the listener hears when that animation starts
 * and when it ends.
 */
public interface EndScreenView {
    void animateAppearance(long duration, AnimationListener listener);

    interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
