/*
 * Lays out an embedded media player under a toolbar and moves both as the player's slide offset
 * changes. Subclasses supply the layout, the maximum offset and the reaction to player status, and
 * may override the alpha and top-margin curves. Player release, cast, visibility and the PLAYING
 * and STOPPED statuses all lead to refreshOffset, which passes getMaxOffset to updateForSlide.
 * When sliding is allowed, updateForSlide shifts the slide view and toolbar up by that offset, and
 * it always fades the title, the toolbar background and, on tablets, the status bar. Before the
 * first draw, the anchor view is sized to the 16:9 player height.
 */
package fr.m6.m6replay.fragment;

import androidx.core.graphics.ColorUtils;
import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.analytics.ListenerBroadcaster;
import config.Config;
import app.policy.DeviceConfig;
import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.config.PlayerMode;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.model.Theme;
import capabilities.PlayerCapabilities;
import playercontrol.SlideCapabilities;
import playercontrol.SlideState;
import app.resources4.AttrIds;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import attribution.util.ThemeUtils;

import com.obnomex.utils.toothpick.ScopeExt;


import javax.inject.Inject;

import toothpick.Toothpick;

/**
 * Fragment containing a media player and responsible for handling its views depending on its offset
 */
public abstract class AbstractEmbeddedPlayerFragment extends BaseMediaPlayerFragment {

    /**
     * The layout must contain a toolbar with a toolbar_title child, or onCreateView fails when it
     * reads the title.
     */
    public static final class ViewHolder {
        public Toolbar toolbar;
        public TextView titleView;
        public View anchorView;
    }

    /**
     * Injected in onCreate, and read only for the "playerMode" entry in isPlayerModeSupported.
     */
    @Inject
    public Config mConfig;

    public ViewHolder viewHolder;
    /**
     * Resolved from the config on the first phone check and then reused for later calls.
     */
    public PlayerMode playerMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate makes mConfig ready before any view callback reads it.
        Toothpick.inject(this, ScopeExt.openFragmentScope(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        viewHolder = new ViewHolder();
        viewHolder.toolbar = view.findViewById(ViewIds.toolbar);
        viewHolder.titleView = viewHolder.toolbar.findViewById(ViewIds.toolbar_title);
        viewHolder.anchorView = view.findViewById(ViewIds.anchor);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewHolder = null;
        // Before release, the slide view's vertical translation is reset to 0, so it no longer
        // carries this fragment's offset.
        if (getMediaPlayer() != null) {
            if (getMediaPlayer().getPlayerCapabilities() != null && ((SlideCapabilities) getMediaPlayer().getPlayerCapabilities()).slideView != null) {
                ((SlideCapabilities) getMediaPlayer().getPlayerCapabilities()).slideView.setTranslationY(0);
            }
            getMediaPlayer().release();
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * @return If player mode supports the slide offset
     */
    public final boolean isPlayerModeSupported() {
        // Tablets always allow the slide offset; on phones the configured player mode decides
        // through canScroll.
        if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            if (playerMode == null) {
                playerMode = PlayerMode.Companion.fromName(mConfig.getString("playerMode"));
            }
            return playerMode.canScroll();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBarColor();
    }

    public float getAlphaForOffset(int offset) {
        return 1;
    }

    public int getTopMargin() {
        return 0;
    }

    /**
     * Multiplying before dividing keeps precision: a 1080-wide phone view gives 1080*9/16 = 607,
     * and a 2000-wide tablet view with a 400 side panel gives 1600*9/16 = 900.
     */
    public final int getPlayerHeight() {
        if (getView() == null) {
            return 0;
        } else return DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? (getView().getWidth() - getResources().getDimensionPixelSize(DimenResources.player_right_side_view_width)) * 9 / 16 : getView().getWidth() * 9 / 16;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Theme.DEFAULT_THEME.getPrimaryBackgroundColor());
        viewHolder.toolbar.setBackgroundColor(Theme.DEFAULT_THEME.getC1Color());
        viewHolder.toolbar.setNavigationIcon(ThemeUtils.resolveThemeDrawable(view.getContext(), AttrIds.ic_arrowleftwithbase, new TypedValue()));
        viewHolder.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only MainActivity hosts react to the navigation click; with any other host the
                // click does nothing.
                final Activity activity = getActivity();
                if(activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                    // Go back to the checkpoint entry if the back stack has one, else to home
                    boolean hasCheckpoint = false;
                    for (int i = 0; i < supportFragmentManager.getBackStackEntryCount(); i++) {
                        if ("BACK_STACK_STATE_CHECKPOINT".equals(supportFragmentManager.getBackStackEntryAt(i).getName())) {
                            hasCheckpoint = true;
                            break;
                        }
                    }
                    mainActivity.popBackStackState(hasCheckpoint ? "BACK_STACK_STATE_CHECKPOINT" : "BACK_STACK_STATE_HOME", false);
                }
            }
        });
        // The title and toolbar start at the alpha for offset 0, and mutate() keeps that alpha
        // change off other views that share the background drawable.
        viewHolder.titleView.setAlpha(getAlphaForOffset(0));
        viewHolder.toolbar.getBackground().mutate().setAlpha((int) (getAlphaForOffset(0) * 255));
        //noinspection ConstantConditions
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The anchor is sized in a pre-draw listener because only then does the view have
                // its measured width; the listener is removed after its first run with a live
                // viewHolder.
                if (viewHolder != null) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.anchorView.getLayoutParams();
                    layoutParams.width = view.getWidth();
                    layoutParams.height = getPlayerHeight();
                    layoutParams.topMargin = getTopMargin();
                }
                return true;
            }
        });

        // On tablets the view fits system windows; its insets go to onApplyInsets and stop there.
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            view.setFitsSystemWindows(true);
            // Returning CONSUMED stops the insets at this view, so only onApplyInsets reacts to
            // them.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                onApplyInsets(insets);
                return androidx.core.view.WindowInsetsCompat.CONSUMED;
            });
        }
    }

    /**
     * Only tablets change the status bar here, using the colour for the maximum offset.
     */
    public final void updateStatusBarColor() {
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            final Window window = requireActivity().getWindow();
            window.setStatusBarColor(getStatusBarColor());
        }
    }

    /**
     * Pushes the toolbar below the system window top inset; viewHolder must be non-null when this
     * is called.
     */
    public void onApplyInsets(@NonNull androidx.core.view.WindowInsetsCompat insets) {
        ((ViewGroup.MarginLayoutParams) viewHolder.toolbar.getLayoutParams()).topMargin = insets.getSystemWindowInsetTop();
    }

    @Override
    public void onStatusChanged(@NonNull MediaPlayer.Status status) {
        onPlayerStatus(status);
        // Statuses other than PLAYING and STOPPED only reach onPlayerStatus and leave the offset
        // as it was.
        switch (status) {
            case PLAYING:
                // When playing starts, the anchor view is attached to the slide capabilities,
                // which must be a SlideCapabilities instance for the cast to succeed.
                refreshOffset();
                if (getMediaPlayer() != null && getMediaPlayer().getPlayerCapabilities() != null) {
                    ((SlideCapabilities) getMediaPlayer().getPlayerCapabilities()).attachView(getAnchorView());
                }
                break;
            case STOPPED:
                refreshOffset();
                break;
        }
    }

    @CallSuper
    @Override
    public void onPlayerReleased(@NonNull MediaPlayer mediaPlayer) {
        super.onPlayerReleased(mediaPlayer);
        // Replaying the released player's status, then its slide support, brings the layout in
        // line with its final state.
        onStatusChanged(mediaPlayer.getStatus());
        PlayerCapabilities capabilities = mediaPlayer.getPlayerCapabilities();
        // The override in this class refreshes the offset whatever flag is passed; the flag only
        // matters to subclasses that override onCastConnectionChanged.
        onCastConnectionChanged(capabilities != null && ((SlideState) capabilities).isSlideSupported());
    }

    @Override
    public void onCastConnectionChanged(boolean connected) {
        refreshOffset();
    }

    @Override
    public final void onPlayerVisibilityChanged(boolean visible) {
        refreshOffset();
    }

    public abstract void onPlayerStatus(@NonNull MediaPlayer.Status status);

    /**
     * Attaches sideView to the slide capabilities, installs an empty placeholder side view (on the
     * right with a fixed width on tablets, at the bottom on phones), then loads the media; without
     * a media player it does nothing.
     */
    public final void showSideView(@NonNull MediaItem media, @Nullable View sideView) {
        if (getMediaPlayer() != null) {
            if (sideView != null && getMediaPlayer().getPlayerCapabilities() != null) {
                ((SlideCapabilities) getMediaPlayer().getPlayerCapabilities()).attachView(sideView);
            }
            View fakeView = getLayoutInflater().inflate(LayoutResources.player_empty_side_view, null, false);
            if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                getMediaPlayer().getSideView().setView(SideViewPresenter.Side.RIGHT, fakeView);
                getMediaPlayer().getSideView().setSize(SideViewPresenter.Side.RIGHT, getResources().getDimensionPixelSize(DimenResources.player_right_side_view_width), false);
            } else {
                getMediaPlayer().getSideView().setView(SideViewPresenter.Side.BOTTOM, fakeView);
            }
            getMediaPlayer().load(media);
            ListenerBroadcaster.INSTANCE.trackFavoriteRemove();
        }
    }

    /**
     * Always applies the maximum offset, never an intermediate one.
     */
    public final void refreshOffset() {
        updateForSlide(getMaxOffset());
    }

    public final View getAnchorView() {
        return viewHolder != null ? viewHolder.anchorView : null;
    }

    public final View getToolbar() {
        return viewHolder != null ? viewHolder.toolbar : null;
    }

    public  int getStatusBarColor() {
        // An alpha of 0.5 at the maximum offset gives an alpha component of (int) 127.5 = 127.
        return ColorUtils.setAlphaComponent(Theme.DEFAULT_THEME.getC1Color(), (int) (getAlphaForOffset(getMaxOffset()) * 255));
    }

    public abstract int getMaxOffset();

    /**
     * For an offset of 200, the toolbar moves to -200, and the slide view moves to -200 while
     * paused or to 0 while playing.
     */
    public void updateForSlide(int offset) {
        if (viewHolder == null) {
            return;
        }
        if (isPlayerModeSupported() && getMediaPlayer() != null && getMediaPlayer().getPlayerCapabilities() != null && ((SlideState) getMediaPlayer().getPlayerCapabilities()).isSlideSupported()) {
            ((SlideCapabilities) getMediaPlayer().getPlayerCapabilities()).slideView.setTranslationY(getMediaPlayer().isPlaying() ? 0 : -offset);
            ((SlideState) getMediaPlayer().getPlayerCapabilities()).applySlide();
            viewHolder.toolbar.setTranslationY(-offset);
        } else {
            // When sliding is not possible, the toolbar returns to its resting position, but the
            // fade below still applies.
            viewHolder.toolbar.setTranslationY(0);
        }
        float alpha = getAlphaForOffset(offset);
        viewHolder.titleView.setAlpha(alpha);
        viewHolder.toolbar.getBackground().mutate().setAlpha((int) (alpha * 255));
        // On tablets, the status bar follows the same alpha as the toolbar, so the two fade
        // together.
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().setStatusBarColor(ColorUtils.setAlphaComponent(Theme.DEFAULT_THEME.getC1Color(), (int) (alpha * 255)));
            }
        }
    }

    @Override
    public final int getContentPosition() {
        return DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? 10 : 13;
    }
}
