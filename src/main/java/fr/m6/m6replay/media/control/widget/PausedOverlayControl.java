/*
 * Abstract paused-state overlay control for the player. On attachPlayer it binds views from the
 * content view, sizes the side panel, sets text sizes and icon resources, and builds the two-size
 * pause text. It also creates the share info view and registers its close and selection listener.
 * onPrepare, which also runs after hideControls, sets a semi-transparent service logo and
 * refreshes the title and subtitle. Subclasses supply the title, subtitle, service and title
 * background color, and may override onInfoItemClick.
 */
package fr.m6.m6replay.media.control.widget;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.m6.m6replay.drawable.DrawableWrapper;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.widget.BasePlayerInfoView;
import fr.m6.m6replay.widget.ControlClickListener;
import fr.m6.m6replay.widget.LegacySimpleTouchControl;
import fr.m6.m6replay.widget.PlayPauseClickListener;
import fr.m6.m6replay.widget.PlayerInfoView;
import fr.m6.m6replay.widget.PlayerInfoView2;
import app.resources4.DimenResources;
import app.resources4.DrawableIds;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.playback.MediaPlayerController;

public abstract class PausedOverlayControl extends LegacySimpleTouchControl {

    public PlayerInfoView2 shareView;
    public View shareArrowView;

    @Override
    public void release() {
        // shareView is assigned only in attachPlayer, so release expects attachPlayer to have run
        // first.
        shareView.reset();
        super.release();
    }

    @Override
    public void attachPlayer(MediaPlayer player, MediaPlayerController host) {
        super.attachPlayer(player, host);


        // bindViews replaces rootView with this content child, so later lookups through rootView
        // search inside it.
        bindViews(rootView.findViewById(ViewIds.content));

        // The side panel gets a fixed width from the dimension resource and wraps its content in
        // height.
        int paddingSize = getHostContext().getResources().getDimensionPixelSize(DimenResources.player_right_side_view_width);
        sideViewPresenter.specificWidth = paddingSize;
        sideViewPresenter.specificHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Both values are pixel sizes later passed to AbsoluteSizeSpan with dip set to false.
        smallMargin = getHostContext().getResources().getDimensionPixelSize(DimenResources.player_paused_small_text_size);
        largeMargin = getHostContext().getResources().getDimensionPixelSize(DimenResources.player_paused_large_text_size);
        activeIconRes = DrawableIds.ico_embed_selector;
        inactiveIconRes = DrawableIds.ico_fullscreen_selector;
        pauseImageRes = DrawableIds.ico_play_selector;
        playImageRes = DrawableIds.ico_pause_selector;

        String pauseText = getHostContext().getString(StringResources.player_pauseShare_text);
        if (overlayView != null) {
            // The index lies just past the first newline: for "A\nB" it is 2, so "A\n" gets the
            // small size and "B" the large one. Without a newline it is 0, and the whole text gets
            // the large size.
            int index = pauseText.indexOf('\n') + 1;
            Spannable pauseTextSpannable = new SpannableString(pauseText);
            pauseTextSpannable.setSpan(new AbsoluteSizeSpan(smallMargin, false), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pauseTextSpannable.setSpan(new AbsoluteSizeSpan(largeMargin, false), index, pauseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusTextView.setText(pauseTextSpannable);
        }
        // A new share view is created on each attach, replacing any earlier one.
        shareView = new PlayerInfoView2(getHostContext());
        shareView.setListener(new PlayerInfoView.Listener() {
            @Override
            public void onCloseClick() {
                // Closing the share view hides the side panel with animation.
                sideViewPresenter.hide(true);
            }

            @Override
            public void onItemSelected(int position) {
                // Selection is forwarded to onInfoItemClick, which does nothing unless
                // overridden.
                onInfoItemClick(position);
            }
        });
    }

    @Override
    public void onFlagChanged(boolean isEmbedded) {
        super.onFlagChanged(isEmbedded);
        // The share view receives the inverse of the embedded flag.
        shareView.setEmbedded(!isEmbedded);
    }

    @Override
    public void hideControls() {
        super.hideControls();
        // Hiding the controls re-runs onPrepare, which refreshes the logo and titles each time.
        onPrepare();
    }

    @Override
    public void onPrepare() {
        // The base control registers its cast state and cast error listeners first.
        super.onPrepare();
        if (thumbnailView != null) {
            BundleDrawable.BundleDrawableBuilder builder = new BundleDrawable.BundleDrawableBuilder(getHostContext());
            // The logo path asks for the 16-size white variant of the current service's logo.
            builder.setPath(Service.getLogoPath(getService(), BundlePath.LogoSize.S16, ServiceIconType.WHITE));
            Drawable logoDrawable = builder.build();
            if (logoDrawable != null) {
                // This relies on the builder returning a DrawableWrapper whenever the result is
                // non-null.
                DrawableWrapper wrappedDrawable = (DrawableWrapper) logoDrawable;
                // mutate() gives the wrapped drawable its own state, so this alpha of 204 out of
                // 255, about 80 percent, is not shared with other drawables from the same
                // resource.
                wrappedDrawable.mDrawable.mutate();
                wrappedDrawable.setAlpha(204);
            }
            // A null logo is set as well, which clears the thumbnail.
            thumbnailView.setImageDrawable(logoDrawable);
        }

        updateOverlayTitles();
    }

    public abstract String getTitle();

    public abstract String getSubtitle();

    public void onInfoItemClick(int position) {

    }

    abstract Service getService();

    public final void updateOverlayTitles() {
        TextView subtitle = subtitleView;
        TextView title = titleView;

        if (title != null) {
            title.setBackgroundColor(getTitleBackgroundColor());
            title.setText(getTitle());
        }
        if (subtitle != null) {
            subtitle.setText(getSubtitle());
        }

        // The base class's title update runs after the title and subtitle text have been set here.
        updateTitles();
    }

    @Override
    public View getAnchorView() { return shareView; }

    public abstract int getTitleBackgroundColor();

    /**
     * Each lookup may return null, and each dependent listener is attached only when its view
     * exists. A null root sets rootView to null and leaves every other field unchanged.
     */
    public final void bindViews(View rootView) {
        this.rootView = rootView;
        if (rootView != null) {
            ImageView playButton = rootView.findViewById(ViewIds.play_pause);
            registerImageView(playButton);
            playPauseButton = rootView.findViewById(ViewIds.resume);
            if (playPauseButton != null) {
                playPauseButton.setOnClickListener(new PlayPauseClickListener(this, 1));
            }
            bottomPanel = rootView.findViewById(ViewIds.paused_background);
            overlayView = rootView.findViewById(ViewIds.paused_layout);
            addImageButton(rootView.findViewById(ViewIds.fullscreen));
            controlsView = rootView.findViewById(ViewIds.chromecast);
            trackChooserView = rootView.findViewById(ViewIds.subtitles);
            if (trackChooserView != null) {
                trackChooserView.setOnClickListener(new ControlClickListener(this, 1));
            }

            touchInterceptView = rootView.findViewById(ViewIds.track_chooser_view);

            // Called after trackChooserView and touchInterceptView have been looked up in this
            // root.
            bindTrackChooser();
            shadowView = rootView.findViewById(ViewIds.share);
            if (shadowView != null) {
                // The share button calls share() from the base control.
                shadowView.setOnClickListener(v -> share());
            }
            bottomControls = rootView.findViewById(ViewIds.info);
            if (bottomControls != null) {
                bottomControls.setOnClickListener(new ControlClickListener(this, 0));
            }

            statusTextView = rootView.findViewById(ViewIds.paused_text);
            shareArrowView = rootView.findViewById(ViewIds.share_arrow);

            titleView = rootView.findViewById(ViewIds.title);
            subtitleView = rootView.findViewById(ViewIds.subtitle);
            contentView = rootView.findViewById(ViewIds.buttons);

            messageContainer = rootView.findViewById(ViewIds.message_group);
            messageView = rootView.findViewById(ViewIds.message);
            // onPrepare sets the logo only when this lookup finds a view.
            thumbnailView = rootView.findViewById(ViewIds.service_logo);
            // The up button joins the views that the base control can hide.
            addHideableView(rootView.findViewById(ViewIds.up_button));
        }
    }

}
