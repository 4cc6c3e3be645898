package player;

import android.view.View;

/**
 * Told when the side view starts and ends its show or hide animation (the player controls move
 * with it, then hide again). Given to SideViewPresenter.setAnimationFactory.
 */
public interface AnimationFactory {
    void onAnimationStart(View sideView);

    void onAnimationEnd();
}
