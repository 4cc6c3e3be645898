/*
 * Abstract player control that binds an inflated control layout to the fields of
 * SimpleVideoControl and adds a side panel of info items. init calls super.init, then
 * setContentView with the content child of mView, which looks up each control by id and attaches
 * click handlers; init then reads sizes and icon resources, styles the paused share text, and
 * creates the PlayerInfoView. The panel's listener forwards item selection to onInfoItemClick and
 * hides the side view on close. Subclasses supply the title and subtitle: setup and updateTitle
 * put them into the title views, and the share button sends them as plain text through a chooser.
 */
package fr.m6.m6replay.media.control.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import fr.m6.m6replay.media.MediaPlayer;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.widget.PlayerInfoView;
import fr.m6.m6replay.widget.SimpleVideoControl;

import hu.welnovik.android.rtlmost.R;

public abstract class PlayerInfoVideoControl extends SimpleVideoControl {

    /**
     * Created in init and returned by getInfoView; onFullScreenModeChanged and reset use it
     * without a null check, so they must only run after init.
     */
    public PlayerInfoView mPlayerInfoSideView;

    @Override
    public void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        super.init(mediaPlayer, mediaPlayerController);

        // Init content view
        setContentView(mView.findViewById(com.gigya.android.sdk.R.id.content));

        // The right side panel gets a fixed pixel width from resources, while the bottom one wraps
        // its content.
        Resources res = getContext().getResources();

        // Right side view
        int rightViewWidth = res.getDimensionPixelSize(R.dimen.player_right_side_view_width);
        mSideViewHelper.specificWidth = rightViewWidth;

        // Bottom side view
        mSideViewHelper.specificHeight = FrameLayout.LayoutParams.WRAP_CONTENT;

        // Small and large text sizes for the paused layout
        mSharingSmallTextSize = res.getDimensionPixelSize(R.dimen.player_paused_small_text_size);
        mSharingLargeTextSize = res.getDimensionPixelSize(R.dimen.player_paused_large_text_size);

        // Icons
        mEmbeddedIconResId = R.drawable.ico_embed_selector;
        mFullScreenIconResId = R.drawable.ico_fullscreen_selector;
        mPlayIconResId = R.drawable.ico_play_selector;
        mPauseIconResId = R.drawable.ico_pause_selector;

        // Sharing text
        Context context = getContext();
        String pausedText = context.getString(R.string.player_pauseShare_text);
        // This field is assigned inside setContentView, called just above, so null here means the
        // layout has no paused_text view and the styling is skipped.
        if (mPausedSharingTextView != null) {
            // Set different sizes for both lines of the sharing paused text view
            int lineBreakIndex = pausedText.indexOf('\n');
            // The split falls just after the first line break: for "Ab\nCd", indexOf gives 2 and
            // splitIndex 3, so "Ab\n" gets the small size and "Cd" the large one.
            int splitIndex = lineBreakIndex + 1;
            Spannable spannableText = new SpannableString(pausedText);
            // Passing false for dip makes both sizes plain pixels, which matches the values read
            // with getDimensionPixelSize.
            spannableText.setSpan(new AbsoluteSizeSpan(mSharingSmallTextSize, false), 0, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new AbsoluteSizeSpan(mSharingLargeTextSize, false), splitIndex, pausedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPausedSharingTextView.setText(spannableText);
        }

        mPlayerInfoSideView = new PlayerInfoView(getContext());
        // Item selection goes through onInfoItemClick so subclasses can override it, and closing
        // hides the side view through the shared helper.
        mPlayerInfoSideView.setListener(new PlayerInfoView.Listener() {
            @Override
            public void onItemSelected(int index) {
                PlayerInfoVideoControl.this.onInfoItemClick(index);
            }

            @Override
            public void onCloseClick() {
                mSideViewHelper.hide(true);
            }
        });
    }

    @Override
    public void onFullScreenModeChanged(boolean embedded) {
        super.onFullScreenModeChanged(embedded);
        // The panel receives the negation of the flag passed here.
        mPlayerInfoSideView.setEmbedded(!embedded);
    }

    /**
     * Empty hook that subclasses override to act on the index of the row selected in the info
     * panel.
     */
    public void onInfoItemClick(int pos) {
    }

    public abstract String getTitle();

    public abstract String getSubTitle();

    @Override
    public View getInfoView() {
        return mPlayerInfoSideView;
    }


    @Override
    public void reset() {
        // The panel is reset before the base class resets its own state.
        mPlayerInfoSideView.reset();
        super.reset();
    }

    @CallSuper
    public void setContentView(View view) {
        mContentView = view;

        if (view != null) {
            // Init play button
            addPlayPauseButton((ImageView) view.findViewById(R.id.play_pause));
            // The resume image goes through play(), so any override of play also applies to it.
            mResumeImageView = (ImageView) view.findViewById(R.id.resume);
            if (mResumeImageView != null) {
                mResumeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play();
                    }
                });
            }

            mPausedView = view.findViewById(R.id.paused_background);
            mPausedTextView = view.findViewById(R.id.paused_layout);

            mDefinitionButton = (ImageView) view.findViewById(R.id.definition);
            if (mDefinitionButton != null) {
                mDefinitionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the bottom side panel, whose height init sets to WRAP_CONTENT.
                        mSideViewHelper.showBottomSideView();
                    }
                });
            }

            // Fullscreen
            addFullScreenButton((ImageView) view.findViewById(R.id.fullscreen));

            // ChromeCast
            mChromecastView = view.findViewById(R.id.chromecast);

            // Subtitles
            View subtitles = mContentView.findViewById(R.id.subtitles);
            setCloseCaptionsButton(subtitles);

            // Init track chooser view
            mTrackChooserView = view.findViewById(R.id.track_chooser_view);
            attachTrackChooserMediator();

            // Sharing
            mSharingView = view.findViewById(R.id.share);
            if (mSharingView != null) {
                mSharingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Subtitle and title are joined by a newline, so subtitle "S1" and title
                        // "Show" give "S1\nShow", used as both subject and body. A null from
                        // either getter shows up as the text null, through Java string
                        // concatenation.
                        CharSequence info = getSubTitle() + '\n' + getTitle();
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, info);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, info);
                        // The chooser has no title. FLAG_ACTIVITY_NEW_TASK lets the start succeed
                        // when getContext() is not an Activity context.
                        Intent chooserIntent = Intent.createChooser(shareIntent, null);
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(chooserIntent);
                    }
                });
            }

            // Info
            mInfoButton = view.findViewById(com.gemius.sdk.R.id.info);
            if (mInfoButton != null) {
                mInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the side panel with whatever getInfoView returns, which here is
                        // mPlayerInfoSideView.
                        mSideViewHelper.show(getInfoView(), true);
                    }
                });
            }

            // Sharing paused text
            mPausedSharingTextView = view.findViewById(R.id.paused_text);
            mShareArrow = view.findViewById(R.id.share_arrow);

            mTitleTextView = view.findViewById(com.gemius.sdk.R.id.title);
            mSubTitleTextView = view.findViewById(R.id.subtitle);

            mButtonsView = view.findViewById(R.id.buttons);
            mDefinitionPopupView = view.findViewById(R.id.definition_popup);

            // Message
            mMessageViewGroup = view.findViewById(R.id.message_group);
            mMessageTextView = view.findViewById(com.gigya.android.sdk.R.id.message);

            // Logo
            mServiceLogoImageView = view.findViewById(R.id.service_logo);

            // Up button
            View upButton = view.findViewById(R.id.up_button);
            addUpButton(upButton);
        }
    }

    @Override
    public void setup() {
        super.setup();
        // Runs after super.setup so the title views show the subclass's current title and
        // subtitle.
        updateTitle();
    }

    @CallSuper
    public void updateTitle() {
        TextView titleTextView = mTitleTextView;
        TextView subTitleTextView = mSubTitleTextView;

        if (titleTextView != null) {
            // The title background takes the theme color each time, not just the text.
            titleTextView.setBackgroundColor(getThemeColor());
            titleTextView.setText(getTitle());
        }

        if (subTitleTextView != null) {
            subTitleTextView.setText(getSubTitle());
        }

        // Visibility is updated only after both texts are set.
        updateTitlesVisibility();
    }

}
