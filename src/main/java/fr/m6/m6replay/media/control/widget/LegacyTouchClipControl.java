/*
 * Drives the clip player's overlay controls: a ViewAnimator flipper switches between the player
 * (child 0), buffering (1), the large end screen (3), the medium end screen (4) and the cast
 * connection screen (5). Player position updates feed the seek bar and progress text, then
 * refreshEndState, which uses the next-video timer to choose between a countdown, a restart view
 * or an end screen. The host calls init once, then setContent, then setup each time the control is
 * shown and reset when it is hidden. Listeners added in onPlayerChanged and onItemChanged are
 * removed in onDetach. Cast state changes pause local playback, show the connection screen and
 * load the current media or entity on the session.
 */
package fr.m6.m6replay.media.control.widget;

import com.squareup.picasso.Picasso;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import io.reactivex.disposables.Disposable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import ui.media.control.ClipControlStateListener;
import ui.media.control.LegacyTouchClipListener;
import app.player2.ClipChapterController;
import com.flaviofaria.kenburnsview.KenBurnsView;
import control.ControlAction;
import control.ControlHolder;
import app.policy.DeviceConfig;
import app.playback.CastResultCallback;
import app.playback.MediaPlayerController;
import app.control.LiveControlContent;
import app.control.NextVideoControlContent;
import app.control.ReplayControlContent;
import com.obnomex.component.layout.model.Target;
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem;
import player.PlayerControl;
import player.ReplayControl;
import image.ImageRequest;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import ad.playback.PlayableQueueEntry;
import media.playlist.ChapterListAdapter;
import media.playlist.ClipListAdapter;
import media.playlist.MediaUnitListAdapter;
import app.provider2.PairProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.support.ClipSeekReceiver;
import app.data.AppConfig;
import app.ui2.ApiRequests;
import fr.m6.m6replay.util.TimeUtils;
import app.media.ScreenUtils;

import fr.m6.m6replay.feature.cast.CastController;
import fr.m6.m6replay.feature.cast.usecase.ReplayCastabilityUseCase;
import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.PlayerControls;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.SideViewState;
import fr.m6.m6replay.media.player.PlaybackControls;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.feature.cast.widget.CastButton;
import com.obnomex.component.layout.model.Entity;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.NextMedia;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;
import fr.m6.m6replay.widget.ClipSeekBar;
import fr.m6.m6replay.widget.PlayerInfoView;
import fr.m6.m6replay.widget.PlaylistClipsIndicator;
import fr.m6.m6replay.widget.ProgressBubble;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Clip player control: seek bar and progress, end screens with the next video countdown,
 * and the cast connection screen.
 */
public class LegacyTouchClipControl extends PausedOverlayControl implements CastStateListener, PlayerControl, ReplayControl {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Source of what plays next: getNextMedia asks it for the next media first and falls back to
     * its related media.
     */
    public NextMedia nextMedia;
    /**
     * True while the user drags the seek bar, so that onPositionChanged stops moving the primary
     * progress and leaves the thumb where the finger is.
     */
    public boolean isSeeking;
    /**
     * Cleared whenever playback reaches PLAYING. While it is set and the status is PAUSED,
     * isPausedAndCasting is true and refreshEndScreenLayout executes it on the next draw.
     */
    public ControlAction pendingSession;
    /**
     * Deadline of the default-timer countdown, in elapsedRealtime milliseconds. onStatusChanged
     * sets it to 0 on every status change and sets it to now + nextVideoTimer on COMPLETED. A
     * value of 0 means no deadline is running.
     */
    public long endTime;
    /**
     * Moment the completed item was paused while an end view showed. onItemStarted uses it to push
     * endTime forward by the paused span, so the countdown does not run during the pause.
     */
    public long pauseTime;

    /**
     * Child indexes in use: 0 is the player, 1 the buffering or restart child, 3 the large end
     * screen, 4 the medium end screen and 5 the cast connection screen. Child 2 is only tested in
     * the PLAYING case of onStatusChanged.
     */
    public ViewAnimator flipper;
    public ClipSeekBar seekBar;
    public ProgressBubble progressBubble;
    public TextView progressText;
    public ViewGroup breakAdImageContainer;
    public SmallEndView countdownView;
    public SmallEndView smallEndView;
    public MediumEndScreenView mediumEndView;
    public LargeEndScreenView largeEndView;
    public ProgressBar castLoadingBar;
    public TextView castMessage;
    /**
     * Created in attachPlayer. Almost every method dereferences it, so attachPlayer (through init)
     * must run before any of them.
     */
    public ClipChapterController clipsController;

    /**
     * Countdown length in milliseconds. It is the credits length when that is long enough,
     * otherwise the configured default (see setNextVideoTimer).
     */
    public long nextVideoTimer;
    /**
     * False means the countdown runs during the credits, measured against the remaining playback.
     * True means it starts only on completion, measured against endTime.
     */
    public boolean useDefaultTimer;
    /**
     * Set elsewhere when the user dismisses autoplay. onStatusChanged and refreshEndState reset
     * it, and it keeps the countdown and the small end view from showing.
     */
    public boolean autoplayCancelled;
    /**
     * Set when a credits countdown is switched to the default timer. refreshEndState recomputes
     * the timer from the clip once no end screen is due.
     */
    public boolean nextVideoPending;
    public MediaUnit currentMediaUnit;

    /**
     * Receives seek broadcasts and moves the bound player to the given position in milliseconds.
     * It does nothing while no player is bound.
     */
    public final ClipSeekReceiver playerSeekListener = new ClipSeekReceiver() {
        @Override
        public final void onSeekPosition(long positionMs) {
            PlaybackControls controls = getPlayer();
            if (controls != null) {
                controls.seekTo(positionMs);
            }
        }
    };

    /**
     * Subscription started in onPrepare that sets the cast button's availability. reset disposes
     * it and sets the field back to null.
     */
    public Disposable castabilityDisposable = null;

    public final LegacyTouchClipListener endViewListener = new LegacyTouchClipListener(this);

    public final PlayerStartListener endScreenClicksListener = new PlayerStartListener(this);

    /**
     * Added to the item in onItemChanged and removed in onDetach. While a completed item's end
     * screen shows, pausing freezes the countdowns and starting again resumes them from the
     * remaining time.
     */
    public final PlayableQueueEntry.Listener playbackListener = new PlayableQueueEntry.Listener() {
        @Override
        public final void onItemPaused(PlayableQueueEntry item) {
            // endTime above 0 means a default-timer deadline is running, so the pause moment is
            // stored to shift that deadline later.
            if (getPlaybackStatus() == PlayerState.Status.COMPLETED && isEndViewVisible()) {
                if (endTime > 0) {
                    pauseTime = SystemClock.elapsedRealtime();
                }
                // Both screens are cancelled because either one may be on display. refreshEndState
                // restarts them on resume.
                largeEndView.cancelCountdownAnimation();
                mediumEndView.cancelCountdownAnimation();
            }
        }

        @Override
        public final void onItemStarted(PlayableQueueEntry item) {
            if (getPlaybackStatus() == PlayerState.Status.COMPLETED) {
                if (endTime > 0) {
                    long time = SystemClock.elapsedRealtime();

                    // The countdown deadline moves by the time spent paused
                    endTime += time - pauseTime;
                    pauseTime = 0;
                }

                if (isEndViewVisible()) {
                    // Restarts the countdown from the updated remaining time without replaying the
                    // entry animations.
                    refreshEndState(false);
                }
            }
        }

        @Override
        public final void onItemCompleted(PlayableQueueEntry item) {
        }

        @Override
        public final void onItemFailed(PlayableQueueEntry item) {
        }
    };

    public final NoOpListener noOpListener = new NoOpListener();

    /**
     * Injected. onPrepare runs it on the current media, and its result enables or disables the
     * cast button.
     */
    public final ReplayCastabilityUseCase castabilityUseCase;

    /**
     * Titles, cast availability and entity of a layout item, which has no media unit: getTitle and
     * getSubtitle fall back to them, the cast button follows contentCastable, and a cast session
     * that connects is sent the entity.
     */
    public String contentTitle;
    public String contentSubtitle;
    public boolean contentCastable;
    public Entity contentEntity;
    /**
     * The layout's next video (the player block's next item), which a layout item plays next in
     * place of a next media.
     */
    public NextVideoControlContent nextVideo;

    @Inject
    public LegacyTouchClipControl(ReplayCastabilityUseCase replayCastabilityUseCase) {
        castabilityUseCase = replayCastabilityUseCase;
    }

    @Override
    public final int getTitleBackgroundColor() {
        // Theme C1 colour of the current service. It tints the seek bar and the cast loading bar.
        return Service.getTheme(getService()).getC1Color();
    }

    /**
     * Playlist mode returns the playlist media's program title, and falls through to contentTitle
     * when there is no such media. A media unit returns its program title, or null when it has no
     * program. contentTitle is used only when neither applies.
     */
    @Override
    public final String getTitle() {
        if (isPlayingPlaylist()) {
            if (clipsController.getMedia() != null) {
                if (clipsController.getMedia().program != null) {
                    return clipsController.getMedia().program.title;
                }
            }
        } else if (currentMediaUnit != null) {
            Program program = currentMediaUnit.media.program;
            if (program != null) {
                return program.title;
            }
            return null;
        }
        return contentTitle;
    }

    /**
     * Only acts in playlist mode. For a live playlist the index goes to the playlist player's
     * seekTo. For a clip the index selects a chapter, and the player seeks to that chapter's
     * start. An unknown chapter or a missing player is ignored.
     */
    @Override
    public final void onInfoItemClick(int position) {
        if (isPlayingPlaylist()) {
            ClipChapterController clipsController = this.clipsController;
            if (clipsController.isLive()) {
                clipsController.mediaPlayer.seekTo(position);
            } else if (clipsController.isClip()) {
                Clip.Chapter chapter = clipsController.getChapter(position);
                if (chapter != null) {
                    PlaybackControls controls = clipsController.player;
                    if (controls != null) {
                        controls.seekTo(chapter.startPosition);
                    }
                }
            }
        }
    }

    /**
     * Cancels the animation that showLargeEndScreen starts on the player view through
     * getAnalytics(). When largeEndScreen is true it requests a layout so the view returns to its
     * normal bounds. Every caller shown passes true.
     */
    public final void updatePlayerLayout(boolean largeEndScreen) {
        PlaybackControls controls = getPlayer();
        if (controls != null) {
            View view = controls.getView();
            if (view != null) {
                mediaPlayer.getAnalytics().cancel(view);
                if (largeEndScreen) {
                    view.requestLayout();
                }
            }
        }
    }

    /**
     * True only when both the bottom and the right side panels are hidden. It decides between the
     * large end screen and the countdown or restart views. It is always false once autoplay is
     * cancelled or while isPlaying() is false.
     */
    public final boolean isSideViewHidden() {
        if (autoplayCancelled || !isPlaying()) {
            return false;
        }

        return mediaPlayer.getSideView().getState(Side.BOTTOM) == SideViewState.HIDDEN
                && mediaPlayer.getSideView().getState(Side.RIGHT) == SideViewState.HIDDEN;
    }

    /**
     * In credits mode this is the remaining playback, for example 600000 − 585000 = 15000 ms. In
     * default mode it is the time left until endTime, but only once endTime is set. The result is
     * clamped at 0, so an expired deadline gives 0.
     */
    public final long getRemainingTime() {
        long timer = 0;
        if (isCountdownActive()) {
            timer = getRemainingPlaybackTime();
        } else if (hasNextMedia() && useDefaultTimer) {
            if (endTime > 0) {
                timer = endTime - SystemClock.elapsedRealtime();
            }
        }
        return Math.max(0, timer);
    }

    public final Media getCurrentMedia() {
        MediaUnit mediaUnit = currentMediaUnit;
        return mediaUnit != null ? mediaUnit.media : null;
    }

    public final Media getNextMedia() {
        NextMedia nextMedia = this.nextMedia;
        Media media;
        if (nextMedia != null) {
            media = nextMedia.findNextMedia();
            if (media == null) {
                media = nextMedia.findRelatedMedia();
            }
        } else {
            media = null;
        }
        return media;
    }

    /**
     * A live playlist gets a ClipListAdapter and a clip gets a ChapterListAdapter. Outside
     * playlist mode the share view gets a null adapter.
     */
    public final MediaUnitListAdapter createClipsAdapter() {
        if (clipsController.hasMediaOrClip()) {
            if (clipsController.isLive()) {
                return new ClipListAdapter(clipsController.getContext());
            } else if (clipsController.isClip()) {
                return new ChapterListAdapter(clipsController.getContext());
            }
        }

        return null;
    }

    /**
     * Duration minus current position. It returns 0 without a player.
     */
    public final long getRemainingPlaybackTime() {
        PlayerState controls = getPlayer();
        return controls != null ? controls.getDuration() - getPlayer().getCurrentPosition() : 0;
    }

    /**
     * Looping is turned off so the item reaches COMPLETED, which is what starts the end screens.
     * The item is also handed to the chapter controller.
     */
    @Override
    public final void onItemChanged(PlayableQueueEntry item) {
        super.onItemChanged(item);

        // Seek broadcasts are listened for only while an item is bound. onDetach unregisters
        // the listener.
        playerSeekListener.register(getHostContext());
        item.setLooping(false);
        item.addListener(playbackListener);
        clipsController.item = item;
    }

    /**
     * Removing the pending tick messages stops a hidden countdown from ticking on and calling its
     * finish listener. The titles and thumbnail it covered are restored.
     */
    public final void hideCountdownView() {
        countdownView.setVisibility(View.GONE);
        countdownView.tickHandler.removeCallbacksAndMessages(null);

        updateTitles();
        thumbnailView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the fragment's background layout, which is where showLargeEndScreen puts its image
     * background, and hides the layout.
     */
    public final void removeAdView() {
        if (((MediaFragment) playerInfo).getBackgroundLayout() != null) {
            ((MediaFragment) playerInfo).getBackgroundLayout().removeAllViews();
            ((MediaFragment) playerInfo).getBackgroundLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Restores the titles and thumbnail that showRestartView hid along with the small end view.
     */
    public final void hideEndView() {
        smallEndView.setVisibility(View.GONE);
        updateTitles();
        thumbnailView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPlayerChanged(Player2<?> player) {
        super.onPlayerChanged(player);

        ClipChapterController clipsController = this.clipsController;
        // The chapter controller follows the player's state and progress. onDetach removes
        // both listeners.
        clipsController.player = player;
        player.addStatusListener(clipsController);
        player.addPositionListener(clipsController);
    }

    /**
     * The large and medium screens are flipper children, while the countdown and the small end
     * view are overlays shown above other children, so for those the test falls back to their
     * visibility.
     */
    public final boolean isEndViewVisible() {
        switch (flipper.getDisplayedChild()) {
            // Large and medium end screens
            case 3:
            case 4: {
                return true;
            }
            default: {
                return countdownView.getVisibility() == View.VISIBLE ||
                        smallEndView.getVisibility() == View.VISIBLE;
            }
        }
    }

    /**
     * mediaUnit must be non-null because its media is dereferenced. The next-video timer is
     * recomputed from the new clip, and the share view gets a fresh list adapter.
     */
    public final void setMediaUnit(MediaUnit mediaUnit, NextMedia nextMedia) {
        currentMediaUnit = mediaUnit;
        this.nextMedia = nextMedia;
        ClipChapterController clipsController = this.clipsController;
        clipsController.mMediaUnit = mediaUnit;
        clipsController.mService = mediaUnit.media.getMainService();
        shareView.setAdapter(createClipsAdapter());
        setNextVideoTimer(mediaUnit.clip, getDefaultTimerDuration());
    }

    /**
     * In credits mode autoplay is due once the remaining playback drops below the timer. For
     * example, with a 60000 ms timer, 59000 ms left is due and 61000 ms is not. In default mode it
     * is due only after completion. With no next entry it is never due.
     */
    public final boolean shouldAutoplayNext() {
        if (isCountdownActive()) {
            return getRemainingPlaybackTime() < nextVideoTimer;
        } else if (hasNextMedia() && useDefaultTimer) {
            return getPlaybackStatus() == PlayerState.Status.COMPLETED;
        }
        return false;
    }

    /**
     * hasNextMediaEntry applies the same test as hasNextMedia, so this answers the same as
     * shouldAutoplayNext. The credits case compares the remaining playback with the timer.
     */
    public final boolean shouldShowEndScreen() {
        if (hasNextMediaEntry() && !useDefaultTimer) {
            return getRemainingPlaybackTime() < nextVideoTimer;
        } else if (hasNextMediaEntry() && useDefaultTimer) {
            // With the default timer the end screen only shows once playback has completed
            return getPlaybackStatus() == PlayerState.Status.COMPLETED;
        }
        return false;
    }

    /**
     * Clears the per-media state and returns the views and the flipper to the plain player. The
     * content fields set by setContent and endTime are not cleared here.
     */
    @Override
    public final void reset() {
        super.reset();

        autoplayCancelled = false;
        isSeeking = false;
        currentMediaUnit = null;
        nextMedia = null;
        nextVideoTimer = 0;
        useDefaultTimer = false;

        seekBar.setClip(null);
        seekBar.setDuration(0);
        seekBar.setThemeColor(getTitleBackgroundColor());
        progressText.setText("");

        progressBubble.setProgressText("");
        progressBubble.setVisibility(View.INVISIBLE);

        mediumEndView.reset();
        largeEndView.reset();

        // Both overlays are hidden before the player child is restored, so no countdown tick
        // outlives the reset.
        hideCountdownView();
        hideEndView();
        removeAdView();

        resetEndViews();

        View view = messageView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        view = messageContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        showPlayer();
        controlsView.setVisibility(View.GONE);

        // Clear the clip/chapter state
        ClipChapterController clipsController = this.clipsController;
        clipsController.mMediaUnit = null;
        clipsController.mService = null;
        // A selected position of -1 and a chapter index of -1 mean that nothing is selected.
        clipsController.mClipsIndicator.setItemCount(0);
        clipsController.mClipsIndicator.setSelectedPosition(-1);
        clipsController.currentChapterIndex = -1;

        if (castabilityDisposable != null) {
            castabilityDisposable.dispose();
            castabilityDisposable = null;
        }
    }

    /**
     * An end screen on display animates out first, and the callback loads the next media. Without
     * one the views are reset and loading starts at once. Nothing happens without a current unit
     * and a next media, except for a layout item with a next video, whose layout is loaded.
     */
    public final void playNextMedia() {
        Media media = getNextMedia();

        if (currentMediaUnit != null && media != null) {
            // Only the large (3) and medium (4) children have an exit animation to run before
            // loading.
            int displayedChild = flipper.getDisplayedChild();
            EndScreen endScreen;
            if (displayedChild != 3) {
                if (displayedChild != 4) {
                    endScreen = null;
                } else {
                    endScreen = mediumEndView;
                }
            } else {
                endScreen = largeEndView;
            }

            if (endScreen != null) {
                // The callback receives the control, the screen and the media, so it can load the
                // media once the screen has finished animating.
                endScreen.animateIn(new NextMediaCallback(this, endScreen, media));
            } else {
                // Loading the next media needs the legacy fr.m6.m6replay.media.item.ReplayMediaItem,
                // which is not on the build.
                resetEndViews();
            }
        } else if (media == null && nextVideo != null) {
            // Loads the layout addressed by the next video's target, using its section, type and
            // id.
            resetEndViews();
            Target.Layout target = nextVideo.getTarget();
            mediaPlayer.load(new ReplayLayoutMediaItem(target.getSection(), target.getType(), target.getId()));
        }
    }

    /**
     * In credits mode the countdown view is updated with the current remaining time each time this
     * is called. In default mode the title and finish listener are set and tick message 1 is
     * posted at once with the remaining milliseconds.
     */
    public final void showCountdownView() {
        showPlayer();

        // Shows the overlay if it is hidden, but only when shouldShow allows it.
        if (!isShown() && shouldShow()) {
            show(true);
        }
        countdownView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        thumbnailView.setVisibility(View.GONE);

        Media media = getNextMedia();

        if (media != null) {
            String title = media.program != null ? media.program.title : null;
            if (isCountdownActive()) {
                countdownView.updateCountdown(getRemainingTime(), title);
            } else {
                SmallEndView countdownView = this.countdownView;
                long remainingTime = getRemainingTime();
                LegacyTouchClipListener listener = endViewListener;
                countdownView.label = title;
                countdownView.finishListener = listener;
                // Start the countdown ticks right away
                Message message = countdownView.tickHandler.obtainMessage(1);
                message.obj = remainingTime;
                countdownView.tickHandler.sendMessageDelayed(message, 0L);
            }
        }
    }

    /**
     * Only landscape uses the large screen; other orientations fall to showMediumEndScreen. The
     * entry animation runs only when coming from the player child. The method returns true only on
     * the call that switches the flipper to child 3.
     */
    public final boolean showLargeEndScreen(boolean animate) {
        int displayedChild = flipper.getDisplayedChild();
        animate &= displayedChild == 0;

        if (isLandscape()) {
            boolean autoplay = shouldAutoplayNext();
            boolean hasNextMedia = getNextMediaPrimary() != null;
            boolean showEndScreenFlipperChild;

            if (flipper.getDisplayedChild() != 3) {
                largeEndView.updateMedia();
                largeEndView.setCaption(autoplay && hasNextMedia ? StringResources.player_endViewAutoplay_title : StringResources.player_endViewRecommended_title);

                Media media = getCurrentMedia();
                View backgroundView = null;
                if (media != null && getCurrentMedia().program != null && ((MediaFragment) playerInfo).getBackgroundLayout() != null) {
                    KenBurnsView kbv = new KenBurnsView(getHostContext());
                    kbv.setTransitionGenerator(new RandomTransitionGenerator());

                    Point displaySize = ScreenUtils.getSize(getHostContext());
                    // The image width is the larger screen side capped at 2048. For example,
                    // 1920x1080 gives 1920 and 2560x1600 gives 2048.
                    int desiredImageSize = Math.min(Math.max(displaySize.x, displaySize.y), 2048);
                    Image image = getCurrentMedia().program.getMainImage();
                    String imageUrl;

                    if (image != null) {
                        ImageRequest request = ImageRequest.create(image.url);
                        request.width = desiredImageSize;
                        request.fit = Fit.MAX;
                        request.setQuality(80);
                        imageUrl = request.toString();
                    } else {
                        imageUrl = null;
                    }

                    Picasso.get().load(imageUrl).into(kbv, null);

                    // Mask view over the background image
                    backgroundView = new View(getHostContext());
                    backgroundView.setBackgroundColor(Theme.DEFAULT_THEME.getC2Color());

                    RelativeLayout backgroundLayout = ((MediaFragment) playerInfo).getBackgroundLayout();
                    backgroundLayout.removeAllViews();
                    backgroundLayout.addView(kbv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    backgroundLayout.addView(backgroundView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    backgroundLayout.setVisibility(View.VISIBLE);
                }

                hideCountdownView();
                cancelMediumEndAnimations();
                mediumEndView.reset();

                // The countdown and the medium screen are cleared first, so only the large screen
                // is left showing when the flipper switches.
                flipper.setDisplayedChild(3);

                largeEndView.setAlpha(0f);
                PlaybackControls controls = getPlayer();
                if (controls != null && controls.getView() != null) {
                    Rect rect = largeEndView.getPlayerAnchorLocation();
                    // The player view is moved into the large screen's anchor rectangle over 750
                    // ms. EndScreenRevealCallback receives the background mask and the animate
                    // flag.
                    mediaPlayer.getAnalytics().animate(getPlayer().getView(),
                            rect.left, rect.top,
                            rect.right, rect.bottom,
                            750L,
                            animate,
                            new EndScreenRevealCallback(this, backgroundView, animate));
                }
                showEndScreenFlipperChild = true;
            } else {
                showEndScreenFlipperChild = false;
            }

            Animator animator = largeEndView.fadeOutAnimator;
            // The countdown is left alone while the fade-out runs. A paused player shows static
            // progress of 1 − remaining/total, for example 1 − 5000/20000 = 0.75. Without autoplay
            // the progress is full.
            if (animator == null || !animator.isRunning()) {
                if (autoplay) {
                    if (getPlaybackStatus() != PlayerState.Status.PAUSED) {
                        largeEndView.startCountdown(nextVideoTimer, getRemainingTime(), endViewListener);
                    } else {
                        largeEndView.setCountdownProgress(1.0F - (float) getRemainingTime() / nextVideoTimer);
                    }
                } else {
                    largeEndView.setCountdownProgress(1.0F);
                }
            }
            return showEndScreenFlipperChild;
        }
        return showMediumEndScreen(animate);
    }

    @Override
    public final void attachPlayer(MediaPlayer mediaPlayer, MediaPlayerController playerHost) {
        super.attachPlayer(mediaPlayer, playerHost);

        View rootView = this.rootView;

        ClipChapterController clipsController = new ClipChapterController();
        this.clipsController = clipsController;

        View parent = this.rootView;

        clipsController.mRootView = parent;
        clipsController.mPlaylistWidget = this.shareView;
        clipsController.mClipSeekBar = (ClipSeekBar) parent.findViewById(ViewIds.seekbar);
        clipsController.mClipsIndicator = (PlaylistClipsIndicator) parent.findViewById(ViewIds.playlist_clips_indicator);
        clipsController.mClipsIndicator.setMaxVisibleItems(5.5F);
        clipsController.mClipsIndicator.setOnItemClickListener(clipsController);

        clipsController.mediaPlayer = mediaPlayer;
        clipsController.mPlayerHost = playerHost;
        clipsController.chapterListener = new LegacyTouchClipListener(this);

        this.flipper = rootView.findViewById(ViewIds.clip_flipper);

        this.seekBar = rootView.findViewById(ViewIds.seekbar);
        this.progressBubble = rootView.findViewById(ViewIds.progress_bubble);
        this.progressText = rootView.findViewById(ViewIds.progress_text);

        // The break-ad child contributes an up button that hides with the controls, plus
        // play/pause and fullscreen buttons registered with the base control.
        View ad = rootView.findViewById(ViewIds.break_ad);
        addHideableView(ad.findViewById(ViewIds.up_button));
        this.breakAdImageContainer = ad.findViewById(ViewIds.break_ad_image_container);

        registerImageView((ImageView) ad.findViewById(ViewIds.break_play_pause));
        addImageButton((ImageView) ad.findViewById(ViewIds.break_fullscreen));

        View startView = rootView.findViewById(ViewIds.cast_connection);
        addHideableView(startView.findViewById(ViewIds.up_button));
        this.castMessage = rootView.findViewById(ViewIds.cast_connection_message);
        this.castLoadingBar = rootView.findViewById(ViewIds.cast_connection_loading);

        // Init children
        seekBar.setProgressBubble(progressBubble);
        // A maximum of 10000 gives 0.01% steps. onStopTrackingTouch maps the progress back to
        // milliseconds, for example 2500 / 10000 × 600000 = 150000.
        seekBar.setMax(10000);
        seekBar.setChaptersEnabled(false);
        seekBar.setChapterThumb(DrawableIds.ico_hotspot);
        seekBar.setThemeColor(getTitleBackgroundColor());
        seekBar.setOnChapterClickListener(chapter -> {
            scheduleHide();
            Toast.makeText(getHostContext(), chapter.title, Toast.LENGTH_SHORT).show();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                scheduleHide();
                isSeeking = true;
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                scheduleHide();

                if (getPlayer() != null) {
                    int progress = seekBar.getProgress();
                    float newPositionPct = progress / (float) seekBar.getMax();
                    int newPosition = (int) (newPositionPct * getPlayer().getDuration());
                    getPlayer().seekTo(newPosition);
                }

                isSeeking = false;
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    scheduleHide();
                }
            }
        });

        View restart = rootView.findViewById(ViewIds.restart);

        addHideableView(restart.findViewById(ViewIds.up_button));
        countdownView = rootView.findViewById(ViewIds.small_countdown_view);
        // The countdown can be tapped only when a primary next media exists. A related-media
        // fallback does not count here.
        countdownView.setOnClickListener(v -> {
            if (getNextMediaPrimary() != null) {
                playNextMedia();
            }
        });

        View restartButton = rootView.findViewById(ViewIds.restart_button);
        // Starts the current queue item again from the restart button. Nothing happens when no
        // item is bound.
        restartButton.setOnClickListener(v -> {
            PlayableQueueEntry playableQueueEntry = getItem();
            if (playableQueueEntry != null) {
                playableQueueEntry.start();
            }
        });

        smallEndView = rootView.findViewById(ViewIds.small_end_view);
        // The small end view can be tapped only when a related media exists, because that is the
        // entry it advertises.
        smallEndView.setOnClickListener(v -> {
            if ((nextMedia != null ? nextMedia.findRelatedMedia() : null) != null) {
                playNextMedia();
            }
        });

        mediumEndView = rootView.findViewById(ViewIds.medium_end_view);

        mediumEndView.setClicksListener(endScreenClicksListener);
        View endViewUpButton = mediumEndView.getUpButton();
        if (endViewUpButton != null) {
            addHideableView(endViewUpButton);
        }

        largeEndView = rootView.findViewById(ViewIds.large_end_view);
        largeEndView.setClicksListener(endScreenClicksListener);
        endViewUpButton = largeEndView.getUpButton();
        if (endViewUpButton != null) {
            addHideableView(endViewUpButton);
        }
    }

    /**
     * The switch to child 4 happens only once. On later calls only the countdown is refreshed, and
     * the method then returns false.
     */
    public final boolean showMediumEndScreen(boolean animate) {
        boolean autoplay = shouldAutoplayNext();
        Media media = getNextMediaPrimary();
        boolean hasNextMedia = media != null;
        boolean showEndScreenFlipperChild;

        if (flipper.getDisplayedChild() != 4) {
            this.mediumEndView.updateMedia();

            cancelLargeEndAnimations();
            largeEndView.reset();
            // Undoes any move of the player view made by the large screen before the medium screen
            // takes over.
            updatePlayerLayout(true);

            this.mediumEndView.setCaption(autoplay && hasNextMedia ? StringResources.player_endViewAutoplay_title : StringResources.player_endViewRecommended_title);
            largeEndView.resetCountdown();

            flipper.setDisplayedChild(4);

            MediumEndScreenView mediumEndView = this.mediumEndView;
            // When animate is true the screen slides up 50 dp and fades in over 750 ms. Otherwise
            // it appears in place.
            long duration = animate ? 750L : 0L;
            Objects.requireNonNull(mediumEndView);
            if (duration > 0L) {
                // Slide up and fade in
                mediumEndView.setTranslationY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, mediumEndView.getResources().getDisplayMetrics()));
                mediumEndView.setAlpha(0.0F);
                mediumEndView.pendingAnimator = mediumEndView.animate().translationY(0.0F).alpha(1.0F).withLayer().setDuration(duration).setListener(new MediumEndScreenEnterListener(mediumEndView));
            }

            hideCountdownView();
            removeAdView();
            showEndScreenFlipperChild = true;
        } else {
            showEndScreenFlipperChild = false;
        }

        // The countdown is not started while the screen is hiding. A paused player or no autoplay
        // shows a full, static progress instead.
        if (this.mediumEndView.hideAnimator == null) {
            if (shouldAutoplayNext() && getPlaybackStatus() != PlayerState.Status.PAUSED) {
                this.mediumEndView.startCountdown(nextVideoTimer, getRemainingTime(), endViewListener);
            } else {
                this.mediumEndView.setCountdownProgress(1.0F);
            }
        }
        return showEndScreenFlipperChild;
    }

    @Override
    public final CharSequence getShareText() {
        CharSequence text = null;

        if (currentMediaUnit != null) {
            text = isPlayingPlaylist() ? ApiRequests.buildShareUrl(clipsController.getMedia()) : ApiRequests.buildShareUrl(currentMediaUnit.media);
        }

        return text;
    }

    /**
     * Returns early when the player child already shows. Otherwise it clears the end-screen
     * background and re-lays out the player view, which the end-screen animations may have moved.
     */
    public final void showPlayer() {
        if (flipper.getDisplayedChild() == 0) {
            return;
        }

        removeAdView();

        PlaybackControls controls = getPlayer();
        if (controls != null) {
            controls.getView().requestLayout();
        }

        flipper.setDisplayedChild(0);
    }

    @Override
    public final void onFlagChanged(boolean flag) {
        super.onFlagChanged(flag);
        refreshEndScreenLayout();
        Objects.requireNonNull(clipsController);
    }

    @Override
    public final void onDetach() {
        ClipChapterController clipsController = this.clipsController;
        PlayerState clipsPlayer = clipsController.player;
        if (clipsPlayer != null) {
            clipsPlayer.removeStatusListener(clipsController);
            clipsPlayer.removePositionListener(clipsController);
        }
        clipsController.player = null;

        PlayableQueueEntry item = this.getItem();
        if (item != null) {
            item.removeListener(playbackListener);
        }

        Context context = getHostContext();
        if (playerSeekListener.registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(playerSeekListener);
            playerSeekListener.registered = false;
        }

        super.onDetach();
    }

    @Override
    public final void onVisibilityChanged(Side panelSide, boolean visible) {
        updateControls();
        refreshEndScreenLayout();
    }

    public final void showBufferingView() {
        if (flipper.getDisplayedChild() != 1) {
            removeAdView();
            flipper.setDisplayedChild(1);
        }
    }

    /**
     * While a session is connected this shows child 5 with the device name, or "..." when the name
     * is unknown, and tints the loading bar. Without a session it leaves that screen: a completed
     * item goes to child 1 and anything else returns to the player.
     */
    public final void showCastConnecting() {
        if (castController.getCurrentSession() != null && castController.getCurrentSession().isConnected()) {
            if (flipper.getDisplayedChild() != 5) {
                final String deviceName = castController.getDeviceName();

                removeAdView();
                castLoadingBar.getIndeterminateDrawable().mutate().setColorFilter(getTitleBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
                castMessage.setText(getHostContext().getResources().getString(
                        StringResources.playerCast_connectingToDevice_message, deviceName == null ? "..." : deviceName));
                flipper.setDisplayedChild(5);
            }
        } else {
            if (getPlaybackStatus() == PlayerState.Status.COMPLETED) {
                showBufferingView();
            } else {
                showPlayer();
            }
        }
    }

    @Override
    public final void hideControls() {
        super.hideControls();
        autoplayCancelled = false;
        onPrepare();
        clipsController.updateUi();
    }

    /**
     * Tablets use the medium end screen. Phones show child 1 with the small end view, which is
     * skipped while playing or after autoplay was cancelled.
     */
    public final void showRestartView() {
        if (isTablet()) {
            showMediumEndScreen(true);
        } else {
            showBufferingView();
            if (!isPlaying() && !autoplayCancelled) {
                smallEndView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                thumbnailView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops both screens' countdowns and animations and restores the player view. The displayed
     * flipper child is not changed.
     */
    public final void resetEndViews() {
        cancelMediumEndAnimations();
        cancelLargeEndAnimations();
        updatePlayerLayout(true);
    }

    /**
     * Each of the three animators is cancelled and cleared only while it is running. The countdown
     * is reset in every case.
     */
    public final void cancelLargeEndAnimations() {
        this.largeEndView.resetCountdown();
        LargeEndScreenView largeEndView = this.largeEndView;
        Animator animator = largeEndView.fadeAnimator;
        if (animator != null && animator.isRunning()) {
            largeEndView.fadeAnimator.cancel();
            largeEndView.fadeAnimator = null;
        }
        Animator fadeOutAnimator = largeEndView.fadeOutAnimator;
        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            largeEndView.fadeOutAnimator.cancel();
            largeEndView.fadeOutAnimator = null;
        }
        Animator revealAnimator = largeEndView.scaleAnimatorSet;
        if (revealAnimator != null && revealAnimator.isRunning()) {
            largeEndView.scaleAnimatorSet.cancel();
            largeEndView.scaleAnimatorSet = null;
        }
    }

    @Override
    public final void onCastStateChanged(int newState) {
        switch (newState) {
            case CastState.CONNECTING: {
                pausePlayer();
                showCastConnecting();
                break;
            }
            case CastState.CONNECTED: {
                CastController castController = this.castController;
                Media media = getCurrentMedia();
                if (media != null || contentEntity != null) {
                    PlayerState state = getPlayer();
                    long position = state != null ? state.getCurrentPosition() : 0L;
                    // Casting resumes at the local position, or 0 without a player: the media, or a
                    // layout item's entity. With neither the session is ended instead. The screen
                    // that shows the player gives the lifecycle.
                    CastResultCallback callback = new CastResultCallback(this, castController, 2);
                    (media != null ? castController.loadVideo(media, position)
                            : castController.loadMedia(contentEntity.getType(), contentEntity.getId(), 1, position))
                            .observe(((MediaFragment) playerInfo).host, callback::invoke);
                } else {
                    castController.endCurrentSession();
                }
                break;
            }
            default: {
                if (flipper.getDisplayedChild() == 5) {
                    startPlayer();
                    showCastConnecting();
                }
                break;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshEndScreenLayout();
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();

        if (currentMediaUnit != null && getPlayer() != null) {
            seekBar.setClip(currentMediaUnit.clip);
            seekBar.setDuration(getPlayer().getDuration());

            PlayerInfoView shareView = this.shareView;
            Image image = currentMediaUnit != null ? currentMediaUnit.media.getMainImage() : null;
            if (image != null) {
                ImageRequest.create(image.url).toUri().toString();
            }

            String title = getTitle();
            String subtitle = getSubtitle();
            String shareUrl = currentMediaUnit != null ? currentMediaUnit.media.link : null;
            long duration = 0;

            if (isPlayingPlaylist()) {
                Media media = clipsController.getMedia();
                if (media != null) {
                    duration = media.getDuration();
                }
            } else if (currentMediaUnit != null) {
                duration = currentMediaUnit.media.getDuration();
            }

            this.shareView.bindContent(title, subtitle, shareUrl, duration, 0L, 0L, currentMediaUnit);

            // Force add the view if a side panel is already displayed
            for (Side tmpSide : Side.values()) {
                SideViewState state = mediaPlayer.getSideView().getState(tmpSide);
                if (state == SideViewState.SHOWING || state == SideViewState.SHOWN) {
                    mediaPlayer.getSideView().setView(Side.RIGHT, this.shareView);
                    break;
                }
            }

            Media media = getNextMedia();

            // Every end view gets the next media ahead of time, so whichever one refreshEndState
            // shows already holds its content.
            if (media != null) {
                mediumEndView.setMedia(media);
                largeEndView.setMedia(media);

                countdownView.setSubTitle(media.summary);

                smallEndView.setSubTitle(media.summary);
                smallEndView.setTitle(getHostContext().getResources().getString(StringResources.player_endViewRecommended_title));
            }
        }

        seekBar.setThemeColor(getTitleBackgroundColor());

        if (currentMediaUnit != null) {
            // The castability check for the unit's media is observed on the main thread because it
            // updates the button. A layout item uses the contentCastable flag from its content
            // instead.
            castabilityDisposable = castabilityUseCase.execute(currentMediaUnit.media)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isCastable -> ((CastButton) controlsView).setCastAvailable(isCastable));
        } else {
            ((CastButton) controlsView).setCastAvailable(contentCastable);
        }
    }

    /**
     * Unlike the large screen, these animators are cancelled whenever they exist, whether or not
     * they are running.
     */
    public final void cancelMediumEndAnimations() {
        this.mediumEndView.resetCountdown();
        MediumEndScreenView mediumEndView = this.mediumEndView;
        ViewPropertyAnimator animator = mediumEndView.pendingAnimator;
        if (animator != null) {
            animator.cancel();
            mediumEndView.pendingAnimator = null;
        }
        ViewPropertyAnimator hideAnimator = mediumEndView.hideAnimator;
        if (hideAnimator != null) {
            hideAnimator.cancel();
            mediumEndView.hideAnimator = null;
        }
        Objects.requireNonNull(this.mediumEndView);
    }

    @Override
    public final boolean isStatusPaused() {
        return getPlaybackStatus() == PlayerState.Status.PAUSED && flipper.getDisplayedChild() == 0;
    }

    /**
     * The credits length is duration − endDate when endDate is present, otherwise duration minus
     * the start of the last chapter when that chapter is CREDITS. For example, 2700000 − 2640000 =
     * 60000 ms. Without a clip the length is 0, so the default timer applies.
     */
    public final void setNextVideoTimer(Clip clip, long defaultTimerDuration) {
        long remainingTime = 0;

        if (clip != null) {
            long duration = clip.duration;

            if (clip.endDate != null) {
                remainingTime = duration - clip.endDate;
            } else {
                Clip.Chapter credits = null;
                List<Clip.Chapter> chapters = clip.chapters;

                int chaptersCount = chapters.size();
                if (chaptersCount > 0) {
                    credits = chapters.get(chaptersCount - 1);
                }

                if (credits != null && credits.type == Clip.Chapter.Type.CREDITS) {
                    remainingTime = duration - credits.startPosition;
                }
            }
        }

        // The credits are long enough to hold the countdown, otherwise the default timer is used
        if (remainingTime >= TimeUnit.SECONDS.toMillis(AppConfig.getInstance().getLong("minimumTimerNextVideo"))) {
            nextVideoTimer = remainingTime;
            useDefaultTimer = false;
        } else {
            nextVideoTimer = defaultTimerDuration;
            useDefaultTimer = true;
        }

        hasNextMedia();
    }

    public final void refreshEndState(boolean animate) {
        // Handles a credits countdown that became due while too little playback remained for it,
        // for example after seeking near the end. The countdown switches to the default timer and
        // nextVideoPending is set.
        if (!autoplayCancelled && hasNextMediaEntry() && !useDefaultTimer && shouldShowEndScreen()
                && !isEndViewVisible() && getRemainingPlaybackTime() < TimeUnit.SECONDS.toMillis(AppConfig.getInstance().getLong("minimumTimerNextVideo"))) {
            nextVideoPending = true;
            autoplayCancelled = false;
            useDefaultTimer = true;
            nextVideoTimer = getDefaultTimerDuration();
        }

        // When an end screen is due, the large screen is used if the panels are hidden. Otherwise
        // the countdown shows, or the restart view once playback has completed. When no end screen
        // is due, all of them are cleared and any pending switch back to the credits timer is
        // undone.
        if (shouldShowEndScreen()) {
            if (!isSideViewHidden()) {
                resetEndViews();
                if (!shouldAutoplayNext() || autoplayCancelled) {
                    hideCountdownView();
                    if (getPlaybackStatus() == PlayerState.Status.COMPLETED) {
                        showRestartView();
                    }
                } else {
                    showCountdownView();
                }
            } else {
                showLargeEndScreen(animate);
            }
        } else {
            resetEndViews();
            hideCountdownView();
            autoplayCancelled = false;
            if (nextVideoPending) {
                // The pending flag is kept until a media unit exists to recompute the timer from.
                if (currentMediaUnit != null) {
                    setNextVideoTimer(currentMediaUnit.clip, getDefaultTimerDuration());
                    nextVideoPending = false;
                }
            }
        }
    }

    @Override
    public final void onStatusChanged(PlayerState player, PlayerState.Status status) {
        // endTime is cleared before every status change is handled, so only COMPLETED leaves a
        // deadline set.
        endTime = 0;
        super.onStatusChanged(player, status);
        switch (status) {
            case COMPLETED: {
                // In a playlist with another entry the item is reset instead of ending, so none of
                // the end-screen logic below runs.
                if (isPlayingPlaylist()
                        && getCurrentMediaItem() != null && getCurrentMediaItem().hasNext()
                        && getItem() != null) {
                    getItem().reset();
                } else {
                    // After a dismissed credits countdown the default timer restarts the countdown
                    // from completion.
                    if (autoplayCancelled) {
                        nextVideoPending = true;
                        autoplayCancelled = false;
                        useDefaultTimer = true;
                        nextVideoTimer = getDefaultTimerDuration();
                    }

                    endTime = SystemClock.elapsedRealtime() + nextVideoTimer;
                    refreshEndState(true);
                    // In credits mode the countdown was already running during the credits, so
                    // completion finishes it at once.
                    if (isCountdownActive()) {
                        endViewListener.onCountdownFinished();
                    }
                    // With no next entry the restart child (child 1) is shown.
                    if (!hasNextMediaEntry()) {
                        showBufferingView();
                    }
                }

                break;
            }
            case PAUSED: {
                // A pause on the player child goes to the ControlAction from the pair provider: it
                // is reset and given a state listener. This needs an enabled service, a provider
                // and a media unit.
                if (flipper.getDisplayedChild() == 0) {
                    Service service = getService();
                    if ((service == null ? Service.defaultService : service).enabled
                            && SystemClock.elapsedRealtime() >= 0L) {
                        PairProvider pairProvider = ControlHolder.instance.provider.get();
                        if (pairProvider != null && currentMediaUnit != null) {
                            getHostContext();
                            ControlAction controlAction = (ControlAction) pairProvider.getFirst();
                            if (controlAction != null) {
                                controlAction.reset();
                                controlAction.setStateListener(new ClipControlStateListener(this, controlAction));
                            }
                        }
                    }
                    break;
                }
                // A pause on an end screen freezes both countdowns.
                if (isEndViewVisible()) {
                    largeEndView.cancelCountdownAnimation();
                    mediumEndView.cancelCountdownAnimation();
                }
                break;
            }
            case PLAYING: {
                pendingSession = null;

                // Child 2 leads to showCastConnecting, which keeps child 5 while a session is
                // connected and otherwise returns to the player.
                boolean castingPlaying = flipper.getDisplayedChild() == 2;
                if (castingPlaying) {
                    showCastConnecting();
                } else if (isEndViewVisible()) {
                    refreshEndState(false);
                }

                break;
            }
            default:
                break;
        }
    }

    public final void refreshEndScreenLayout() {
        // A due end screen with the side panels hidden gets the large screen. Otherwise the end
        // screens are reset and the overlays are chosen below.
        if (shouldShowEndScreen() && isSideViewHidden()) {
            hideEndView();
            showLargeEndScreen(false);
        } else {
            resetEndViews();
            if (isPausedAndCasting()) {
                final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                // Runs once on the next draw: if the control is still paused with a pending
                // session it executes that session, then removes itself. It always returns true,
                // so the draw goes ahead.
                viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                     @Override
                     public final boolean onPreDraw() {
                         if (isPausedAndCasting()) {
                             boolean result = isPausedAndCasting();
                             if (result) {
                                 pendingSession.execute();
                             }
                             if (!result) {
                                 return true;
                             }
                         }

                         rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                         return true;
                     }
                 });
            } else {
                showCastConnecting();
            }

            // With a side panel showing, an end screen that is due shows the countdown or the
            // restart view. When none is due, both overlays are hidden.
            if (shouldShowEndScreen() && !isSideViewHidden()) {
                if (shouldAutoplayNext() && !autoplayCancelled) {
                    showCountdownView();
                    hideEndView();
                } else {
                    hideCountdownView();
                    showRestartView();
                }
            } else {
                hideCountdownView();
                hideEndView();
            }
        }
    }

    @Override
    public final void updateControls() {
        super.updateControls();

        if (seekBar != null) {
            // The seek bar is hidden only when isPlaying() is false, the device is not a tablet
            // and the player is paused.
            seekBar.setVisibility(isPlaying() || isTablet() || !isPlayerPaused() ? View.VISIBLE : View.GONE);
        }

        ClipChapterController clipsController = this.clipsController;
        if (clipsController.mClipsIndicator != null) {
            PlayerControls controls = clipsController.mediaPlayer;
            boolean visible = true;
            // On a phone with the controls hidden, the chapter indicator is hidden when there is
            // no player or the player is paused. On any device it is hidden when there is no
            // playlist content.
            if (!isShown() && !DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                PlayerState clipsPlayer = clipsController.player;
                if (clipsPlayer == null || clipsPlayer.getStatus() == PlayerState.Status.PAUSED) {
                    visible = false;
                }
            }
            if (visible && !clipsController.hasMediaOrClip()) {
                visible = false;
            }
            clipsController.mClipsIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onPositionChanged(PlayerState state, long position) {
        // Updates are skipped between SEEK_START and SEEK_END and while the player view is being
        // animated by an end screen.
        if (!shouldIgnoreProgress() && getPlayer() != null && !mediaPlayer.getAnalytics().isAnimating(getPlayer().getView())) {
            PlayerState controls = getPlayer();
            if (controls != null) {
                long duration = controls.getDuration();
                if (!isSeeking) {
                    // The position is scaled onto the 0–10000 range, for example 150000 ms of
                    // 600000 ms gives 2500. While dragging, only the buffered (secondary) progress
                    // moves.
                    int progress = (int) ((float) position / duration * this.seekBar.getMax());
                    this.seekBar.setProgress(progress);
                }
                long bufferedPosition = getPlayer().getBufferedPosition();
                ProgressBar seekBar = this.seekBar;
                seekBar.setSecondaryProgress((int) ((float) bufferedPosition / duration * seekBar.getMax()));
                if (isPlayingPlaylist()) {
                    ClipChapterController clipsController = this.clipsController;
                    // In a live playlist the text shows the position across the whole playlist.
                    // For example, with earlier clips of 60000 and 90000 ms, 10000 ms into the
                    // third item reads 160000. The duration shown becomes the playlist media's
                    // duration.
                    if (clipsController.isLive()) {
                        // Add the durations of the previous playlist items
                        Media playlistMedia = clipsController.getMedia();
                        if (playlistMedia != null) {
                            for (int i = 0; i < playlistMedia.getClipCount() && i < clipsController.mediaPlayer.getPosition(); i++) {
                                position += playlistMedia.clips.get(i).duration;
                            }
                        }
                    }
                    Media media = this.clipsController.getMedia();
                    if (media != null) {
                        duration = media.getDuration();
                    } else {
                        duration = 0L;
                    }
                }
                progressText.setText(String.format("%s / %s", TimeUtils.formatTime(position), TimeUtils.formatTime(duration)));
            }
            // The end state is checked on every position tick, which is how the credits countdown
            // gets started.
            refreshEndState(true);
        }
    }

    @Override
    public final Service getService() {
        if (isPlayingPlaylist()) {
            return clipsController.mService;
        }

        if (currentMediaUnit != null) {
            return currentMediaUnit.media.getMainService();
        }

        return Service.defaultService;
    }

    @Override
    public final String getSubtitle() {
        if (isPlayingPlaylist()) {
            if (clipsController.getMedia() != null) {
                return clipsController.getMedia().summary;
            }
        } else if (currentMediaUnit != null) {
            return currentMediaUnit.media.summary;
        }
        return contentSubtitle;
    }

    @Override
    public final void onLayout(int left, int top, int right, int bottom) {
        Objects.requireNonNull(clipsController);
    }

    @Override
    public final boolean shouldShow() {
        return flipper.getDisplayedChild() == 0;
    }

    /**
     * Positions reported between the start and the end of a seek are stale; SEEK_END pushes the
     * new one (PlayerBoundWidget.onStatusChanged).
     */
    public final boolean shouldIgnoreProgress() {
        return getPlaybackStatus() == PlayerState.Status.SEEK_START;
    }

    public final long getDefaultTimerDuration() {
        // The configured default is in seconds and is converted to milliseconds.
        return TimeUnit.SECONDS.toMillis(AppConfig.getInstance().getLong("defaultTimerNextVideo"));
    }

    @SuppressLint("InflateParams")
    @Override
    public final View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutResources.player_clip_control, null);
    }

    public final Media getNextMediaPrimary() {
        // Looks only at the primary next media, without the related-media fallback. It decides the
        // autoplay caption and whether the countdown can be tapped.
        NextMedia nextMedia = this.nextMedia;
        return nextMedia != null ? nextMedia.findNextMedia() : null;
    }

    public final boolean hasNextMedia() {
        return getNextMedia() != null || nextVideo != null;
    }

    /**
     * Same test as hasNextMedia. A primary or fallback media, or a layout's next video, counts.
     */
    public final boolean hasNextMediaEntry() {
        return getNextMedia() != null || nextVideo != null;
    }

    /**
     * True means credits mode: a next entry exists and the credits were long enough for the
     * countdown.
     */
    public final boolean isCountdownActive() {
        return hasNextMedia() && !useDefaultTimer;
    }

    public final boolean isLandscape() {
        return getHostContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Playlist mode is on whenever the chapter controller holds a media or a clip.
     */
    public final boolean isPlayingPlaylist() {
        return clipsController.hasMediaOrClip();
    }

    public final boolean isPausedAndCasting() {
        return pendingSession != null && getPlaybackStatus() == PlayerState.Status.PAUSED;
    }

    public final long getNextVideoDelay() {
        // Returns the size of a negative timer, and 0 for any timer of 0 or more.
        return nextVideoTimer < 0 ? -nextVideoTimer : 0;
    }

    // player.PlayerControl: the player (MediaFragment.showControl) creates the control, calls init
    // once, setContent, then setup each time it is shown and reset when it is hidden.

    @Override
    public final void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        // Called once by the host before setContent and setup.
        attachPlayer(mediaPlayer, mediaPlayerController);
    }

    /**
     * Binds the player that MediaFragment.showPlayerControl handed over, then shows the controls
     * and starts their auto-hide (hideControls also prepares the titles).
     */
    @Override
    public final void setup() {
        PlaybackControls<?> controls = ((MediaFragment) playerInfo).getPlaybackControls();
        if (controls instanceof Player2) {
            onPlayerChanged((Player2<?>) controls);
        }
        hideControls();
    }

    @Override
    public final void onFullScreenModeChanged(boolean fullScreen) {
        onFlagChanged(fullScreen);
    }

    @Override
    public final void onLocationOnScreenChanged(int x, int y, int width, int height) {
        // Converts the size to edges, for example x 10 and width 100 give a right edge of 110.
        onLayout(x, y, x + width, y + height);
    }

    @Override
    public final void setContent(ReplayControlContent content) {
        contentTitle = content.getTitle();
        contentSubtitle = content.getExtraTitle();
        contentCastable = content.getChromecast();
        contentEntity = content.getEntity();
        nextVideo = content.getNextVideoControlContent();
    }

    // player.ReplayControl: a replay item hands its content as to the player control.
    @Override
    public final void onReplayControlContent(ReplayControlContent content) {
        setContent(content);
    }

    @Override
    public final void setContent(LiveControlContent content) {
        contentTitle = content.getTitle();
        contentSubtitle = content.getSubtitle();
        contentCastable = content.getChromecast();
        contentEntity = null;
        nextVideo = null;
    }
}
