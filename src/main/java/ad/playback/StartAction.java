/*
 * Retry action for the error panel: restarts the player item, then starts playback if a player is
 * bound.
 */
package ad.playback;

import fr.m6.m6replay.media.player.PlaybackControls;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StartAction implements Function0 {
    public final BasePlayer player;

    @Override
    public final Object invoke() {
        BasePlayer basePlayer = this.player;
        // start() sets up the player again, and play() then begins playback without waiting for
        // the queue state.
        basePlayer.start();
        PlaybackControls player = basePlayer.getPlayer();
        if (player != null) {
            player.play();
        }
        return Unit.INSTANCE;
    }

    public StartAction(BasePlayer basePlayer) {
        this.player = basePlayer;
    }
}
