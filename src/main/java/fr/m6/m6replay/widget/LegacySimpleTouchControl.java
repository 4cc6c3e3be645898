/*
 * Provides the shared base for touch player controls that show and hide themselves over playback
 * and react to player status, the side panels, the cast state and the audio and subtitle track
 * selector. attachPlayer has to run first: it injects the track managers through Toothpick from
 * the MediaFragment scope, creates the side view manager, the image view set and the margins, and
 * registers the cast error listener. onPlayerChanged then binds the track chooser, listens to the
 * subtitle and audio plugins and attaches the media session connector. onDetach undoes those
 * bindings before calling super. Status changes swap the play/pause icons and recompute control
 * visibility in updateControls.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;

import audio.AudioTrackProvider;
import autohide.AutoHider;
import attribution.util.ThemeUtils;
import app.policy.DeviceConfig;
import fr.m6.m6replay.feature.cast.CastController;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.player.plugin.audio.AudioRole;
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack;
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole;
import hu.welnovik.android.rtlmost.R;
import lifecycle.ControlLifecycleListener;
import ad.playback.MediaSessionConnector;
import app.playback.MediaPlayerController;
import ad.playback.PlayableQueueEntry;
import queue.Restartable;
import player.AnimationFactory;
import sidepanel.SideViewManager;
import sidepanel.SideViewVisibilityListener;
import subtitles.SubtitleRenderer;
import subtitles.SubtitleTrack;
import trackmediator.TrackChooserMediator;
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager;
import tracks.TrackSelection;
import app.tracks.TrackSelectorView;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import toothpick.Toothpick;

public abstract class LegacySimpleTouchControl extends PlayerBoundWidget implements SideViewPresenter.SideViewListener,
        SideViewVisibilityListener, AnimationFactory, ControlLifecycleListener, CastStateListener {

    public static final int NO_OFFSET = 0;
    /**
     * Connects the current player to the media player's media session; attached in onPlayerChanged
     * and detached in onDetach.
     */
    public final MediaSessionConnector playerBinder = new MediaSessionConnector();
    /**
     * Runs the 3000 ms auto-hide of the track selector view; its callback is set in attachPlayer,
     * and release clears every pending callback on its handler.
     */
    public final AutoHider autoHider = new AutoHider();
    /**
     * Registered on the cast controller's listener list in attachPlayer and onPrepare, each time
     * only if absent, and removed in release.
     */
    public final CastErrorListener castErrorListener = new CastErrorListener(this);
    /**
     * Filled by Toothpick.inject in attachPlayer, so it is null until then.
     */
    @Inject
    public PreferredTracksManager mPreferredTracksManager;
    @Inject
    public TrackChooserMediator mTrackChooserMediator;
    public View playerControlView;
    public CastController castController;
    public View contentView;
    public View controlsView;
    public View overlayView;
    public ImageView playPauseButton;
    /**
     * Created in attachPlayer; registerImageView, setImageResourceForAll and setVisibilityForAll
     * need it, so they must not run earlier.
     */
    public HashSet<ImageView> mImageViews;
    public View shadowView;
    public View bottomPanel;
    public TextView statusTextView;
    public ImageView thumbnailView;
    public TextView titleView;
    public TextView subtitleView;
    public View messageContainer;
    public TextView messageView;
    public View trackChooserView;
    /**
     * The track selector; while it is visible, single taps and hide() only cancel its pending
     * auto-hide.
     */
    public TrackSelectorView touchInterceptView;
    public View bottomControls;
    public SideViewManager sideViewPresenter;
    /**
     * Set in attachPlayer from 10 dp and 33 dp converted to pixels and truncated, e.g. 20 and 66
     * px at density 2.0.
     */
    public int smallMargin;
    public int largeMargin;
    /**
     * Icons for the play/pause image views; onStatusChanged swaps them only when both this and
     * pauseImageRes are non-zero.
     */
    public int playImageRes;
    public int pauseImageRes;
    /**
     * Created on the thread that builds the control and used by showMessage to post the delayed
     * HideViewsRunnable.
     */
    public final Handler handler = new Handler();
    /**
     * Only list changes matter here: the chooser button is shown when the mediator reports more
     * than one track and is set to GONE otherwise.
     */
    public final TrackSelection.TrackProviderListener<AudioTrack> audioTrackListener = new TrackSelection.TrackProviderListener<AudioTrack>() {
        @Override
        public final void onSelectedTrackChanged(AudioTrack audioTrack) {
            // Nothing to do
        }

        @Override
        public final void onTrackListChanged(List<? extends AudioTrack> tracks) {
            if (trackChooserView != null) {
                trackChooserView.setVisibility(mTrackChooserMediator.hasMultipleTracks() ? View.VISIBLE : View.GONE);
            }
        }
    };
    /**
     * Works like the audio listener; both recompute from the mediator, so the last list change of
     * either kind decides the chooser button's visibility.
     */
    public final TrackSelection.TrackProviderListener<SubtitleTrack> subtitleTrackListener = new TrackSelection.TrackProviderListener<SubtitleTrack>() {
        @Override
        public final void onSelectedTrackChanged(SubtitleTrack subtitleTrack) {
            // Nothing to do
        }

        @Override
        public final void onTrackListChanged(List<? extends SubtitleTrack> tracks) {
            if (trackChooserView != null) {
                trackChooserView.setVisibility(mTrackChooserMediator.hasMultipleTracks() ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public boolean shouldHide() {
        // Auto-hide is allowed only while the player is PLAYING and no side panel is visible; with
        // no player the controls stay up.
        return !isSideViewVisible() && getPlayer() != null && getPlayer().getStatus() == PlayerState.Status.PLAYING;
    }

    @Override
    public final void hide() {
        // Cancels a pending track selector hide before the base hide runs.
        if (touchInterceptView != null && touchInterceptView.getVisibility() == View.VISIBLE) {
            autoHider.cancel(touchInterceptView);
        }
        super.hide();
    }

    @Override
    public void onItemChanged(PlayableQueueEntry item) {
        super.onItemChanged(item);
        // Registers this control again on each item change; onDetach removes the listener.
        mediaPlayer.getSideView().addListener(this);
        mediaPlayer.getSideView().setAnimationFactory(this);
    }

    public final void showMessage(int msgId) {
        Context ctx = getHostContext();
        // The string is resolved before the attach check, so an invalid id throws even when
        // nothing would be shown.
        String msg = ctx.getString(msgId);
        if (rootView.isAttachedToWindow()) {
            // Shows hidden controls first and schedules their hide so the message appears with
            // them.
            if (!isShown() && shouldShow()) {
                show(true);
                scheduleHide();
            }
            if (messageView != null) {
                messageView.setText(msg);
                messageView.setVisibility(View.VISIBLE);
            }
            if (messageContainer != null) {
                messageContainer.setVisibility(View.VISIBLE);
            }
            // Posts a HideViewsRunnable on the handler 2000 ms after the message is shown.
            handler.postDelayed(new HideViewsRunnable(this, 0), 2000);
        }
    }

    @Override
    public boolean onSingleTap(MotionEvent event) {
        boolean handled;
        // A tap while the track selector is visible only cancels its auto-hide and returns false,
        // so the tap is not consumed; any other tap toggles the controls and restarts the hide
        // timer.
        if (touchInterceptView != null && touchInterceptView.getVisibility() == View.VISIBLE) {
            autoHider.cancel(touchInterceptView);
            handled = false;
        } else {
            updateVisibility();
            scheduleHide();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onPlayerChanged(Player2<?> player) {
        super.onPlayerChanged(player);

        // The steps below read the player through getPlayer(), while the connector and preferred
        // track manager get the passed player directly.
        bindTrackChooser();
        PlayerState state = this.getPlayer();
        if (state != null) {
            // Plugins are optional; each listener is added only when its plugin exists, and
            // onDetach removes them with the same lookup.
            SubtitleRenderer subtitleRenderer = state.getPlugin(SubtitleRenderer.class);
            if (subtitleRenderer != null) {
                subtitleRenderer.addListener(subtitleTrackListener);
            }

            AudioTrackProvider audioTrackProvider = state.getPlugin(AudioTrackProvider.class);
            if (audioTrackProvider != null) {
                audioTrackProvider.addListener(audioTrackListener);
            }
        }

        // Detached again in onDetach.
        playerBinder.attach(player, mediaPlayer.getMediaSession(), null);

        mPreferredTracksManager.setPlayer(player);
    }

    @Override
    public void release() {
        cancelScheduledHide();
        // Undoes attachCastListener and the castErrorListener registration; onPrepare registers
        // both again.
        CastContext castContext = ThemeUtils.getCastContext(getHostContext());
        if (castContext != null) {
            castContext.removeCastStateListener(this);
        }
        autoHider.handler.removeCallbacksAndMessages(null);
        if (castController != null) {
            castController.getListeners().remove(castErrorListener);
        }
    }

    /**
     * Null is ignored; the view is made visible, kept in a set so a repeated call stores it once,
     * and given a play/pause click listener.
     */
    public final void registerImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            mImageViews.add(imageView);
            imageView.setOnClickListener(new PlayPauseClickListener(this, 0));
        }
    }

    /**
     * Does nothing unless both the selector view and a player exist; the mediator gets the view, a
     * selection listener and the player, and the view gets a touch hook.
     */
    public final void bindTrackChooser() {
        final TrackSelectorView touchInterceptView = this.touchInterceptView;
        final Player2<?> p = this.getPlayer();
        if (touchInterceptView != null && p != null) {
            mTrackChooserMediator.setTracks(touchInterceptView);
            mTrackChooserMediator.setListener(new TrackChooserMediator.Listener() {
                @Override
                public void onAudioTrackSelected(AudioTrack track) {
                    final String audioLanguage = track.getLabel();
                    final AudioRole audioRole = track.getAudioRole();

                    // A track with a null label is neither saved nor does it restart the hide
                    // timers.
                    if (audioLanguage != null) {
                        LegacySimpleTouchControl.this.scheduleHide();
                        // Restarts the control hide and keeps the selector open for another 3000
                        // ms after the choice.
                        autoHider.schedule(LegacySimpleTouchControl.this.touchInterceptView, 3000);

                        mPreferredTracksManager.savePreferredAudio(audioLanguage, audioRole);
                    }
                }

                @Override
                public void onSubtitleTrackSelected(SubtitleTrack track) {
                    LegacySimpleTouchControl.this.scheduleHide();
                    autoHider.schedule(LegacySimpleTouchControl.this.touchInterceptView, 3000);

                    // A null track means subtitles off and is saved as a null label with
                    // SubtitleRole.NONE.
                    final String subtitleLanguage = track != null ? track.getLabel() : null;
                    final SubtitleRole subtitleRole = track != null ? track.getSubtitleRole() : SubtitleRole.NONE;

                    mPreferredTracksManager.savePreferredSubtitles(subtitleLanguage, subtitleRole);
                }
            });

            // Keeps the control shown while a finger is down, and schedules the hide only once
            // the finger is released. Moves and cancels fall through untouched; the touch still
            // reaches the track selector.
            touchInterceptView.setOnDispatchTouchEventListener(event -> {
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    autoHider.cancel(LegacySimpleTouchControl.this.touchInterceptView);
                } else if (actionMasked == MotionEvent.ACTION_UP) {
                    autoHider.schedule(LegacySimpleTouchControl.this.touchInterceptView, 3000);
                }
                return false;
            });

            mTrackChooserMediator.setPlayer(p);
        }
    }

    @Override
    public void attachPlayer(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController);
        // The controller must be a MediaFragment, or this cast throws ClassCastException;
        // injection fills the two @Inject fields.
        Toothpick.inject(this, ((MediaFragment) mediaPlayerController).scope);

        // This control is passed as both the side view listener and the animation factory.
        sideViewPresenter = new SideViewManager(mediaPlayer, mediaPlayerController,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                this,
                this);
        smallMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getHostContext().getResources().getDisplayMetrics());
        largeMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getHostContext().getResources().getDisplayMetrics());
        mImageViews = new HashSet<>();

        castController = ((MediaFragment) mediaPlayerController).scope.getInstance(CastController.class);
        // The check prevents a second registration, since onPrepare adds the same listener.
        if (!castController.getListeners().contains(castErrorListener)) {
            castController.getListeners().add(castErrorListener);
        }

        // Keeps the chooser button's selected state in step with whether the track selector is
        // shown; other views are ignored.
        autoHider.callback = new AutoHider.Callback() {
            @Override
            public void onShow(View view) {
                if (view == LegacySimpleTouchControl.this.touchInterceptView) {
                    trackChooserView.setSelected(true);
                }
            }

            @Override
            public void onHide(View view) {
                if (view == LegacySimpleTouchControl.this.touchInterceptView) {
                    trackChooserView.setSelected(false);
                }
            }
        };
    }

    @Override
    public void onFlagChanged(boolean flag) {
        super.onFlagChanged(flag);
        // The side panels get the flag before the controls are recomputed, because updateControls
        // reads their visibility.
        sideViewPresenter.onFlagChanged(flag);
        updateControls();
    }

    @Override
    public void onDetach() {
        // The plugin listeners are removed using this.player, so super.onDetach runs last.
        mediaPlayer.getSideView().removeListener(this);

        if (touchInterceptView != null) {
            autoHider.cancel(touchInterceptView);
        }

        // Stops the cast controller's session observers.
        castController.removeSessionObservers();

        // Drops the listener, player and view given to the mediator in bindTrackChooser.
        mTrackChooserMediator.setListener(null);
        mTrackChooserMediator.setPlayer(null);
        mTrackChooserMediator.setTracks(null);

        PlayerState p = getPlayer();
        if (p != null) {
            SubtitleRenderer subtitleRenderer = p.getPlugin(SubtitleRenderer.class);
            if (subtitleRenderer != null) {
                subtitleRenderer.removeListener(subtitleTrackListener);
            }
            AudioTrackProvider audioTrackProvider = p.getPlugin(AudioTrackProvider.class);
            if (audioTrackProvider != null) {
                audioTrackProvider.removeListener(audioTrackListener);
            }
        }

        mPreferredTracksManager.setPlayer(null);
        playerBinder.detach();

        super.onDetach();
    }

    public final boolean isTablet() {
        // Reads the global device configuration, not the host context.
        return DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet();
    }

    public final boolean isSideViewVisible() {
        // Needs sideViewPresenter, which attachPlayer creates.
        return sideViewPresenter.isVisible();
    }

    /**
     * Runs the subclass hook, subscribes to cast state and restores the cast error listener that
     * release removes.
     */
    public void onPrepare() {
        onPrepareControls();
        attachCastListener();
        if (castController != null) {
            if (!castController.getListeners().contains(castErrorListener)) {
                castController.getListeners().add(castErrorListener);
            }
        }
    }

    /**
     * Empty hook for subclasses, called first by onPrepare.
     */
    public void onPrepareControls() {

    }

    private void attachCastListener() {
        // The current cast state is delivered at once, even when castContext is null; only the
        // later updates need the registered listener, which onPause removes and onResume adds
        // back.
        CastContext castContext = ThemeUtils.getCastContext(getHostContext());
        onCastStateChanged(ThemeUtils.getCastState(castContext));
        if (castContext != null) {
            castContext.addCastStateListener(LegacySimpleTouchControl.this);
        }
    }

    /**
     * Applies to every view added through registerImageView.
     */
    public final void setImageResourceForAll(int id) {
        for (ImageView imageView : mImageViews) {
            imageView.setImageResource(id);
        }
    }

    public final void setVisibilityForAll(int visibility) {
        for (ImageView imageView : mImageViews) {
            imageView.setVisibility(visibility);
        }
    }

    @Override
    public final void onSideViewChanged(SideViewPresenter.Side currentSide, SideViewPresenter.Side newSide) {
        // Nothing to do
    }

    @Override
    public void onVisibilityChanged(SideViewPresenter.Side side, boolean visible) {
        // Any side panel showing or hiding changes which controls fit, so all are recomputed.
        updateControls();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Side panels adjust to the new configuration before the controls read their visibility;
        // onViewAttachedToWindow runs this with the current configuration.
        sideViewPresenter.onConfigurationChanged(newConfig);
        updateControls();
    }

    @Override
    public final void onAnimationStart(View sideView) {
        // The side view argument is ignored; onSideViewAnimationStart passes null.
        updateBottomControls();
    }

    @Override
    public final void onAnimationEnd() {
        // The hide timer restarts once a side panel animation finishes.
        scheduleHide();
    }

    @Override
    public void onSideViewAnimationStart() {
        onAnimationStart(null);
    }

    @Override
    public void onSideViewAnimationEnd() {
        onAnimationEnd();
    }

    @Override
    public final void onSideViewClosed() {
        updateBottomControls();
    }

    @Override
    public final void onSideViewOpened() {
        // Nothing to do
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        onConfigurationChanged(getHostContext().getResources().getConfiguration());
    }

    public void updateBottomControls() {
        if (bottomControls != null) {
            // Bottom controls take no space unless isPlaying() is true.
            bottomControls.setVisibility(isPlaying() ? View.VISIBLE : View.GONE);
        }
    }

    public final boolean isPlayerPaused() {
        // True with no player; this reads the player itself, while isStatusPaused reads
        // getPlaybackStatus().
        return getPlayer() == null || getPlayer().getStatus() == PlayerState.Status.PAUSED;
    }

    @Override
    public boolean shouldShow() {
        // Default lets showMessage bring up hidden controls; subclasses may override.
        return true;
    }

    public boolean isStatusPaused() {
        return getPlaybackStatus() == PlayerState.Status.PAUSED;
    }

    @Override
    public final void onPause() {
        CastContext castContext = ThemeUtils.getCastContext(getHostContext());
        if (castContext != null) {
            castContext.removeCastStateListener(LegacySimpleTouchControl.this);
        }
    }

    @Override
    public final void onResume() {
        // A paused player brings the controls back on resume before the cast listener is
        // reattached.
        if (getPlaybackStatus() == PlayerState.Status.PAUSED) {
            show(false);
        }
        attachCastListener();
    }

    /**
     * Recomputes control visibility from the playback status and the right and bottom side panels.
     */
    public void updateControls() {
        boolean showPlayPause;
        boolean showOverlay;
        boolean sideVisible = sideViewPresenter.isVisible(SideViewPresenter.Side.RIGHT);
        boolean bottomVisible = sideViewPresenter.isVisible(SideViewPresenter.Side.BOTTOM);

        if (isStatusPaused()) {
            // On a phone with the player paused and the bottom panel open, the button is hidden;
            // on a tablet it stays.
            showPlayPause = isPlayerPaused() && (isTablet() || !bottomVisible);
            // The overlay needs a paused player, isPlaying() true and neither the right nor the
            // bottom panel visible.
            showOverlay = isPlayerPaused() && isPlaying() && (!bottomVisible && !sideVisible);

            if (playPauseButton != null) {
                playPauseButton.setVisibility(showPlayPause ? View.VISIBLE : View.INVISIBLE);
            }
            if (overlayView != null) {
                overlayView.setVisibility(showOverlay ? View.VISIBLE : View.INVISIBLE);
            }
            if (bottomPanel != null) {
                bottomPanel.setVisibility(View.VISIBLE);
            }

        } else {
            // When the status is not paused these three views become INVISIBLE, which keeps their
            // layout space.
            if (playPauseButton != null) {
                playPauseButton.setVisibility(View.INVISIBLE);
            }
            if (overlayView != null) {
                overlayView.setVisibility(View.INVISIBLE);
            }
            if (bottomPanel != null) {
                bottomPanel.setVisibility(View.INVISIBLE);
            }
        }

        updateTitles();

        // On phones the button shrinks to 0.8 only when isPlaying() is false and the player is
        // paused, otherwise it is 1.
        if (!isTablet() && contentView != null && playPauseButton != null) {
            float scale = (isPlaying() || !isPlayerPaused()) ? 1f : 0.8f;
            playPauseButton.setScaleX(scale);
            playPauseButton.setScaleY(scale);
        }

        updateBottomControls();
    }

    public final void updateTitles() {
        // Text shows on tablets or when isPlaying() is true, and each view is GONE while its text
        // is empty.
        boolean showText = isTablet() || isPlaying();

        if (titleView != null) {
            boolean showTitle = showText && !TextUtils.isEmpty(titleView.getText());
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }
        if (subtitleView != null) {
            boolean showSubtitle = showText && !TextUtils.isEmpty(subtitleView.getText());
            subtitleView.setVisibility(showSubtitle ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Default returns null and getMainView delegates to it, so subclasses override it to provide a
     * view.
     */
    public View getAnchorView() {
        return null;
    }

    public View getMainView() {
        return getAnchorView();
    }

    @Override
    public void onCastStateChanged(int newState) {

    }

    public void updateThumbnail() {

    }

    /**
     * Default null is sent as the share extra unless a subclass overrides it.
     */
    public CharSequence getShareText() {
        return null;
    }

    public final void share() {
        scheduleHide();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, getShareText());
        send.setType("text/plain");

        final Context context = getHostContext();
        Intent chooser = Intent.createChooser(send, context.getText(R.string.player_share_title));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the host context is not an Activity.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(chooser);
    }

    @Override
    public void onStatusChanged(PlayerState player, PlayerState.Status status) {
        super.onStatusChanged(player, status);

        // PLAYING restarts the hide timer and PAUSED does not; both update the icons and controls,
        // COMPLETED restarts only Restartable items, SEEK_END reports the new position, and other
        // statuses are ignored.
        switch (status) {
            case PLAYING:
                scheduleHide();
                if (playImageRes != 0 && pauseImageRes != 0) {
                    setImageResourceForAll(playImageRes);
                }
                updateControls();
                break;
            case PAUSED:
                if (playImageRes != 0 && pauseImageRes != 0) {
                    setImageResourceForAll(pauseImageRes);
                }
                updateControls();
                break;
            case COMPLETED:
                if (getItem() instanceof Restartable) {
                    ((Restartable) getItem()).restart();
                }
                break;
            case SEEK_END:
                onPositionChanged(player, player.getCurrentPosition());
                break;
            default:
                break;
        }
    }
}
