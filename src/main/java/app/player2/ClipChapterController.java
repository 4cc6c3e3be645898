/*
 * Drives the chapter and playlist indicators for the current media unit. There are two modes:
 * playlist media (isLive) and non-playlist media whose first clip has playlist chapters (isClip).
 * updateUi sizes the clips indicator for the active mode. Position and status callbacks,
 * registered in onPlayerChanged and removed in detach, pick the current index and select it in the
 * indicator and the playlist widget. In chapter mode they also send a local ACTION_CHAPTER_CHANGE
 * broadcast when the chapter changes.
 */
package app.player2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ad.playback.PlayableQueueEntry;

import tracking.ContentListener;
import app.resources4.DrawableIds;
import app.support.ChapterChangeReceiver;

import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.widget.ClipSeekBar;
import fr.m6.m6replay.widget.PlayerInfoView2;
import fr.m6.m6replay.widget.PlaylistClipsIndicator;

import java.util.List;

public final class ClipChapterController extends AbstractMediaPlayerController implements PlayerState.PositionListener, PlayerState.StatusListener, PlaylistClipsIndicator.ClipSelectionListener {
    public PlayableQueueEntry item;
    public ClipControlCallback chapterListener;
    /**
     * -1 means no chapter has been reported yet. reset restores it, so the next position update
     * broadcasts again even for the same chapter.
     */
    public int currentChapterIndex = -1;
    public PlaylistClipsIndicator mClipsIndicator;
    public ClipSeekBar mClipSeekBar;
    public MediaUnit mMediaUnit;
    public PlayerInfoView2 mPlaylistWidget;
    public View mRootView;
    public Service mService;

    @Override // player.PlayerHost
    public final void onPlayerChanged(Player2<?> player) {
        // Registers this instance for both status and position callbacks; detach removes both.
        this.player = player;
        player.addStatusListener(this);
        player.addPositionListener(this);
    }

    @Override // player.PlayerHost
    public final void reset() {
        this.mMediaUnit = null;
        this.mService = null;
        this.mClipsIndicator.setItemCount(0);
        this.mClipsIndicator.setSelectedPosition(-1);
        this.currentChapterIndex = -1;
    }

    @Override // player.PlayerHost
    public final View getView() {
        return this.mRootView;
    }

    @Override
    public final void detach() {
        PlayerState player = this.player;
        if (player != null) {
            player.removeStatusListener(this);
            player.removePositionListener(this);
        }
        this.player = null;
    }

    public final boolean isLive() {
        return getMedia() != null && getMedia().isPlaylist();
    }

    public final boolean isClip() {
        // True only for non-playlist media whose first clip has playlist chapters, so isLive and
        // isClip are never both true.
        if (getMedia() == null || getMedia().isPlaylist() || getMedia().getFirstClip() == null || !getMedia().getFirstClip().hasPlaylistChapters()) {
            return false;
        }
        return true;
    }

    public final boolean hasMediaOrClip() {
        if (!isLive() && !isClip()) {
            return false;
        }
        return true;
    }

    @Override
    public final void updateUi() {
        int i;
        if (hasMediaOrClip() && getMedia() != null) {
            // In either mode the seek bar uses the playlist drawable and the indicator shows one
            // item per clip or chapter. Otherwise the plain drawable is used and the indicator is
            // hidden.
            this.mClipSeekBar.setProgressDrawable(DrawableIds.bg_playlist_clip_seekbar);
            this.mClipsIndicator.setVisibility(View.VISIBLE);
            PlaylistClipsIndicator playlistClipsIndicator = this.mClipsIndicator;
            if (isLive()) {
                Media media = getMedia();
                if (media != null) {
                    i = media.getClipCount();
                } else {
                    i = 0;
                }
            } else if (isClip()) {
                Clip clip = getClip();
                if (clip != null) {
                    i = clip.chapters.size();
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            playlistClipsIndicator.setItemCount(i);
            return;
        }
        this.mClipSeekBar.setProgressDrawable(DrawableIds.bg_clip_seekbar);
        this.mClipsIndicator.setVisibility(View.GONE);
    }

    @Override
    public final void onPositionChanged(PlayerState playerState, long position) {
        int i;
        if (isLive()) {
            // In playlist mode the index comes from mediaPlayer.getPosition(), not from the
            // position argument, and currentChapterIndex is left unchanged.
            i = this.mediaPlayer.getPosition();
        } else if (isClip()) {
            Clip clip = getClip();
            if (clip != null) {
                // Binary search for the chapter whose range contains the position
                List<? extends Clip.Chapter> list = clip.chapters;
                // The search expects chapters sorted by position, each with an inclusive start and
                // exclusive end. If no chapter contains the position, the loop stops with i = low
                // - 1, the last chapter that ends at or before it. With chapters [0,10), [10,20)
                // and [25,30), position 22 falls in the gap and gives 1. A position before the
                // first start gives -1.
                int high = list.size() - 1;
                int low = 0;
                while (true) {
                    if (low > high) {
                        i = low - 1;
                        break;
                    }
                    int mid = (low + high) >>> 1;
                    long start = ((Clip.Chapter) list.get(mid)).startPosition;
                    if (((Clip.Chapter) list.get(mid)).endPosition <= position) {
                        low = mid + 1;
                    } else if (start <= position) {
                        i = mid;
                        break;
                    } else {
                        high = mid - 1;
                    }
                }
            } else {
                i = -1;
            }
            // Broadcasts only on a real chapter change. A result of -1 leaves the stored chapter
            // as it is and sends nothing.
            if (!(i == -1 || i == this.currentChapterIndex)) {
                this.currentChapterIndex = i;
                Clip clip2 = getClip();
                if (clip2 != null) {
                    Clip.Chapter chapter = (Clip.Chapter) clip2.chapters.get(i);
                    Context context = getContext();
                    String[] actions = ChapterChangeReceiver.actions;
                    Intent intent = new Intent("ACTION_CHAPTER_CHANGE");
                    intent.putExtra("EXTRA_CHAPTER", chapter);
                    intent.putExtra("EXTRA_CHAPTER_INDEX", i);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
            // From this point chapter mode reports the stored index, so a -1 search result keeps
            // the last chapter selected.
            i = this.currentChapterIndex;
        } else {
            i = -1;
        }
        // Nothing is selected while the index is -1.
        if (i > -1) {
            this.mClipsIndicator.setSelectedPosition(i);
            this.mPlaylistWidget.setPlayingPosition(i);
        }
    }

    public final Clip getClip() {
        if (this.mMediaUnit != null) {
            return this.mMediaUnit.clip;
        }
        return null;
    }

    public final Media getMedia() {
        if (this.mMediaUnit != null) {
            return this.mMediaUnit.media;
        }
        return null;
    }

    @Override
    public final void onStatusChanged(PlayerState playerState, PlayerState.Status status) {
        // When playback enters PLAYING in chapter mode, the player's current position is pushed at
        // once, so the indicator syncs without waiting for the next position callback.
        if (status == PlayerState.Status.PLAYING && isClip()) {
            PlayerState player = this.player;
            if (player != null) {
                onPositionChanged(playerState, player.getCurrentPosition());
            }
        }
    }

    public final Clip.Chapter getChapter(int index) {
        Clip clip = getClip();
        List<? extends Clip.Chapter> list = null;
        if (clip != null) {
            list = clip.chapters;
        }
        // Returns null when there is no clip or the index is outside the chapter list.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    @Override
    public final void setContentListener(ContentListener contentListener) {
        this.mPlaylistListener = contentListener;
    }
}
