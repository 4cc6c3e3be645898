/*
 * Reacts to an emitted value in one of six ways, chosen by kind, each working on the owner that
 * the kind expects. The value from accept may be an account status, a list, a kotlin Pair, or it
 * may be ignored. The owner is cast to a settings fragment, config loader, pairing presenter, SSO
 * presenter, operator presenter or queue player. Only the queue-player branch builds new state: it
 * rebuilds the player's media queue from the emitted entries.
 */
package app.callbacks2;

import account2.AccountStatus;

import androidx.fragment.app.Fragment;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.fragment.settings.SettingsListFragment;

import fr.m6.m6replay.component.config.ConfigLoaderImpl;
import fr.m6.m6replay.feature.sso.presentation.SsoPresenter;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.queue.MediaQueue;

import java.util.List;

import app.settings.pairing.PairingPresenter;

import pairingstate.PairingState;

import ad.playback.PlayableQueueEntry;
import playback.QueuePlayer;

import ssooperators.OperatorListState;
import app.sso.SsoOperatorPresenter;

/** Cases of the merged class ResultConsumer whose callers are not in the start: library internals and other versions' classes; kept here verbatim. */
public final class ResultConsumerOthers implements SQLiteEventStore.Producer, io.reactivex.functions.Consumer {
    /**
     * Selects the branch in accept; the owner must have the type that branch casts it to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object owner;

    /**
     * Takes the owner first and the kind second, the reverse of the field order, and checks
     * neither.
     */
    public ResultConsumerOthers(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object arg) {
        switch (this.kind) {
            case 5: {
                // Kind 5 pops to the home back stack state only for status code 3 while the
                // fragment sits in a MainActivity; a detached fragment's null activity fails the
                // instanceof.
                Fragment fragment = (SettingsListFragment) this.owner;
                AccountStatus status = (AccountStatus) arg;
                if (status.getStatusCode() == 3 && fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).popBackStackState("BACK_STACK_STATE_HOME", false);
                }
                return;
            }
            case 0: {
                ConfigLoaderImpl loader = (ConfigLoaderImpl) this.owner;
                // Kind 0 ignores the value; each emission starts another load.
                loader.load().w();
                return;
            }
            case 1: {
                PairingPresenter presenter = (PairingPresenter) this.owner;
                // Kind 1 also ignores the value: every call marks the pairing check as failed.
                presenter.setState(PairingState.CHECK_FAILED);
                return;
            }
            case 3: {
                SsoPresenter presenter = (SsoPresenter) this.owner;
                // Kind 3 stores the list before refresh so the refresh sees it.
                presenter.operatorList = (List) arg;
                presenter.refresh();
                return;
            }
            case 4: {
                SsoOperatorPresenter presenter = (SsoOperatorPresenter) this.owner;
                List list = (List) arg;
                presenter.setState(new OperatorListState(list, 0));
                return;
            }
            // Any other kind, 2 included, expects a QueuePlayer owner and a Pair value.
            default: {
                QueuePlayer player = (QueuePlayer) this.owner;
                kotlin.Pair pair = (kotlin.Pair) arg;
                // The pair's first value holds the queue id and its second the entries.
                long queueId = (Long) pair.getFirst();
                List entries = (List) pair.getSecond();
                // The id is stored even when the entry list turns out empty.
                player.queueId = queueId;
                MediaQueue queue = new MediaQueue();
                // The list is cast unchecked, so a non-entry element fails here.
                for (PlayableQueueEntry entry : (List<PlayableQueueEntry>) entries) {
                    queue.addEntry(entry);
                }
                // The old queue is cleared first; with no entries the player is left without a new
                // queue.
                player.clearQueue();
                // For example, three entries give size 3, so the queue is installed.
                if (queue.size() > 0) {
                    player.queue = queue;
                    // Config, view and controller are attached so the new queue plays through this
                    // player.
                    queue.playerConfig = player.getPlayerConfig();
                    player.queue.setPlayerView(player.getPlayerView());
                    player.queue.setController(player);
                    // Playback resumes at the saved position, skipped when there is no state.
                    PlayerState state = player.getPlayerState();
                    if (state != null) {
                        player.seekTo(state.getCurrentPosition());
                    }
                }
                return;
            }
        }
    }
}
