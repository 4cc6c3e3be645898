/*
 * Bundles three callbacks into one Function1, chosen by type when invoke runs. Type 0 attaches a
 * player to the PlayerHost argument, type 1 hands a queue entry to the ItemHost argument, and any
 * other type handles a cast media load result for a live control. What first and second hold
 * depends on type, so the constructor's type must match them, or invoke fails with a
 * ClassCastException.
 */
package app.playback;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import ad.playback.PlayableQueueEntry;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.ui2.TextViewUtils;

import fr.m6.m6replay.feature.cast.CastController;
import fr.m6.m6replay.media.control.widget.LegacyTouchLiveControl;
import fr.m6.m6replay.media.item.CastMediaItem;
import fr.m6.m6replay.media.player.Player;

import player.ItemHost;
import player.PlayerHost;

/**
 * Cases of the merged class CastResultCallback whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
 */
public final class CastResultCallbackOthers implements
        Function1 {
    /**
     * Fixed at construction: 0 and 1 pick the host callbacks, and every other value picks the cast
     * result handler.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public CastResultCallbackOthers(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // The type selects which of the bound callbacks runs.
        switch (this.type) {
            // Once the host has the player, the optional next callback runs with that same host; a
            // null next is skipped. The branch returns Unit, as a Kotlin Unit-returning function
            // would.
            case 0: {
                final Player player = (Player) this.first;
                final Function1 next = (Function1) this.second;
                final PlayerHost playerHost = (PlayerHost) value;
                playerHost.attachPlayer(player);
                if(next != null) {
                    next.invoke(playerHost);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final PlayableQueueEntry entry = (PlayableQueueEntry) this.first;
                final Function1 next = (Function1) this.second;
                final ItemHost itemHost = (ItemHost) value;
                itemHost.onItemChanged(entry);
                if(next != null) {
                    next.invoke(itemHost);
                }
                return Unit.INSTANCE;
            }
            // A result that is null or unsuccessful, or one that arrives after the control's host
            // context stops being active, is not played. A cancelled result restores and shows the
            // controls, and only when child 2 of the animator is displayed. Every other case,
            // including a null result, goes to handleLoadFailure.
            default: {
                final LegacyTouchLiveControl legacyTouchLiveControl = (LegacyTouchLiveControl) this.first;
                final CastController castController = (CastController) this.second;
                final RemoteMediaClient.MediaChannelResult mediaChannelResult =
                        (RemoteMediaClient.MediaChannelResult) value;
                if(mediaChannelResult == null ||
                        !mediaChannelResult.getStatus().isSuccess() ||
                        !TextViewUtils.isActive(legacyTouchLiveControl.getHostContext())) {
                    if(mediaChannelResult != null &&
                            mediaChannelResult.getStatus().isCanceled()) {
                        if(legacyTouchLiveControl.viewAnimator.getDisplayedChild() == 2) {
                            legacyTouchLiveControl.restoreControls();
                            legacyTouchLiveControl.showControls();
                        }
                    }
                    else {
                        castController.handleLoadFailure();
                    }
                }
                else {
                    // A successful result with an active host plays a new CastMediaItem on the
                    // control's media player; this branch returns null rather than Unit.
                    legacyTouchLiveControl.mediaPlayer.playItem(new CastMediaItem());
                }
                return null;
            }
        }
    }
}
