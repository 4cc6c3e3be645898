package playercontrol;

import android.view.View;

/**
 * The player's capabilities seen by an embedded player screen that slides the player view with
 * its content (AbstractEmbeddedPlayerFragment): the view that slides, and the view it is laid on.
 */
public abstract class SlideCapabilities {

    public View slideView;

    /**
     * Lays the player view on the given view, which it then follows.
     */
    public abstract void attachView(View view);
}
