package player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.resource.MediaSourceItem;
import fr.m6.m6replay.media.player.Player2;

/**
 * A player component: it builds its player on demand (createPlayer) and shows the player's view in
 * the content layout it is attached to. Contents name the component class that plays them.
 */
public abstract class PlayerComponent<ResourceType extends MediaSourceItem> {

    /**
     * Null until createPlayer has run.
     */
    protected Player2<ResourceType> player;

    public abstract void createPlayer();

    public Player2<ResourceType> getPlayer() {
        return player;
    }

    /**
     * Null drops the player, so that createPlayer builds a new one.
     */
    public void setPlayer(Player2<ResourceType> player) {
        this.player = player;
    }

    /**
     * Puts the player's view at the bottom of contentLayout, filling it. Before createPlayer there
     * is no view to show, and nothing is added.
     */
    public void attach(RelativeLayout contentLayout) {
        if (player != null) {
            View view = player.getView();
            if (view != null && view.getParent() != contentLayout) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                contentLayout.addView(view, 0, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Takes the player's view out of contentLayout, when it is there.
     */
    public void detach(RelativeLayout contentLayout) {
        if (player != null) {
            View view = player.getView();
            if (view != null && view.getParent() == contentLayout) {
                contentLayout.removeView(view);
            }
        }
    }

    /**
     * Puts the player's view back in contentLayout if it was taken out, and lays it out again.
     */
    public void refresh(RelativeLayout contentLayout) {
        attach(contentLayout);
        if (player != null && player.getView() != null) {
            player.getView().requestLayout();
        }
    }
}
