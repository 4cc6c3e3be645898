/*
 * Watches the playback position to schedule ad breaks for an AbstractQueuePlayer. While the roll
 * limit is not reached and the feature and playback config allow it, it either subscribes to the
 * break source at the current position or forwards the position to an existing ad queue.
 */
package ad.playback;

import player.breaks.BreakSource;
import fr.m6.m6replay.media.player.PlayerState;
import app.lambdas.Function1Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public final class PositionListener implements PlayerState.PositionListener {
    public final AbstractQueuePlayer owner;

    @Override
    public final void onPositionChanged(PlayerState player, long position) {
        AbstractQueuePlayer owner = this.owner;
        int completedCount = owner.getCompletedCount();
        // maxBitrate holds the config's "nbMaxRoll", and isLiveEnabled its "chaprollOn".
        int maxCount = owner.playerConfig.getMaxBitrate();
        // A maxCount below 1 disables the limit. Example: maxCount 3 with 3 completed rolls
        // reaches the limit, and maxCount 0 never does.
        boolean limitReached = 1 <= maxCount && maxCount <= completedCount;

        if (!limitReached && owner.playerConfig.isLiveEnabled() && owner.getPlaybackConfig() != null) {
            Disposable disposable = owner.queueSubscription;

            // Nothing new starts while a break subscription is live or the queue is already
            // active.
            if (!(disposable != null && !disposable.isDisposed()) && !owner.isQueueActive()) {
                if (owner.adQueue == null) {
                    Disposable current = owner.queueSubscription;

                    if (current != null && !current.isDisposed()) {
                        Disposable active = owner.queueSubscription;

                        if (active != null) {
                            active.dispose();
                        }

                        owner.queueSubscription = null;
                    }

                    BreakSource breakSource = owner.getBreakSource();

                    if (breakSource != null) {
                        // The break lookup result is delivered to a QueueUpdateAction for the
                        // owner, and the subscription is kept so later positions skip this block
                        // while it runs.
                        Observable breaks = breakSource.observeBreakAt(position);
                        QueueUpdateAction action = new QueueUpdateAction(owner);
                        owner.queueSubscription = breaks.subscribe(new Function1Consumer(action, 23));
                    }
                } else {
                    // With an ad queue already present, the position goes to the owner instead of
                    // starting a new lookup.
                    owner.onQueuePositionChanged(position);
                }
            }
        }
    }

    public PositionListener(AbstractQueuePlayer abstractQueuePlayer) {
        this.owner = abstractQueuePlayer;
    }
}
