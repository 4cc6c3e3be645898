/*
 * Shows a playback error over the player and offers the viewer a way to ask for contact. showError
 * first calls resetControl, then fills the background colour, icon, title, message, two action
 * buttons and error code from an ErrorControlContent. The message becomes a clickable contact link
 * only when contact is allowed and a FragmentManager can be found; otherwise it is shown as HTML
 * with its links swapped for InnerURLSpan. Contact state is shared through the
 * ContactRequestManager singleton: onShow registers this control and counts the error,
 * resetControl unregisters it, and a link click stores an ErrorState that a later onShow reads.
 */
package fr.m6.m6replay.media.control.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ad.playback.PlayableQueueEntry;

import app.control.ErrorControlContent;
import app.data.AppConfig;
import app.errorreport.ContactRequestManager;
import app.errorreport.PlayerErrorFragment;
import app.playback.MediaPlayerController;
import app.resources4.ColorResources;
import app.resources4.DimenResources;
import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import androidx.core.content.ContextCompat;

import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.helper.InnerURLSpan;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.widget.PlayerControlView;

import fr.m6.m6replay.media.MediaFragment;
import player.PlayerHost;

import androidx.core.text.HtmlCompat;

import player.ErrorSupport;

import javax.inject.Inject;

public class LegacyTouchErrorControl extends PlayerControlView implements ErrorSupport, ContactRequestManager.ContactStateListener {

    public static final int INITIAL_INDEX = 0;

    public ImageView backgroundImage;
    public TextView actionButton;
    public TextView cancelActionButton;
    public TextView codeText;
    public TextView descriptionText;
    public TextView titleText;
    public ImageView logoImage;

    /**
     * The error message from showError, null after resetControl; updateContactLink builds the
     * description from it and the click handler reads it again when the link is tapped.
     */
    public String contactInfo;

    @Inject
    public LegacyTouchErrorControl() {
    }

    @Override
    public final boolean shouldHide() {
        // Keep controls always visible
        return false;
    }

    @Override
    public final boolean shouldShow() {
        // Keep controls always visible
        return true;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutResources.player_error_control, null);
    }

    @Override
    public final void attachPlayer(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController);

        View root = rootView;

        targetView = root.findViewById(ViewIds.content);
        codeText = root.findViewById(ViewIds.code);
        titleText = root.findViewById(ViewIds.title);
        descriptionText = root.findViewById(ViewIds.description);
        // Link movement makes clickable spans in the description respond to taps;
        // updateContactLink sets it again in the HTML branch.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        actionButton = root.findViewById(ViewIds.action_button);
        cancelActionButton = root.findViewById(ViewIds.cancel_action_button);
        backgroundImage = root.findViewById(ViewIds.background);
        logoImage = root.findViewById(ViewIds.logo);

        addImageButton((ImageView) root.findViewById(ViewIds.fullscreen));
        activeIconRes = DrawableIds.ico_embed_selector;
        inactiveIconRes = DrawableIds.ico_fullscreen_selector;

        addHideableView(root.findViewById(ViewIds.up_button));
    }

    @Override
    public final void showError(ErrorControlContent content) {
        // Clearing first removes this control from the singleton's listeners and stops any
        // animated icon left from the previous error.
        resetControl();

        Context context = getHostContext();
        Drawable backgroundDrawable = new ColorDrawable(ContextCompat.getColor(context, ColorResources.color_player_error));
        backgroundImage.setImageDrawable(backgroundDrawable);

        setIconDrawable(content.getLegacyIconDrawable());

        setTitle(content.getTitle());

        contactInfo = content.getMessage();
        // contactInfo has to be set before this call, because updateContactLink reads it.
        updateContactLink(ContactRequestManager.SingletonHolder.INSTANCE.shouldShowContact(context));

        setActionLabel(content.getButton1Action());
        setCancelLabel(content.getButton2Action());

        codeText.setText(content.getCode());
    }

    @Override
    public final void resetControl() {
        cancelScheduledHide();

        // Removing the listener here pairs with the add in onShow, so visibility callbacks reach
        // the control only between those two calls.
        ContactRequestManager requestManager = ContactRequestManager.SingletonHolder.INSTANCE;
        requestManager.listeners.remove(this);

        backgroundImage.setImageDrawable(null);
        setIconDrawable(null);
        setTitle(null);

        contactInfo = null;
        // With contactInfo null this always takes the branch that clears the description.
        updateContactLink(requestManager.shouldShowContact(getHostContext()));

        // Placeholder actions with no runnable are passed instead of null because both setters
        // return early on null and would leave the old buttons visible.
        setActionLabel(new ErrorControlContent.Action(null, null, null, null));
        setCancelLabel(new ErrorControlContent.Action(null, null, null, null));
    }

    @Override
    public final void onShow() {
        ContactRequestManager requestManager = ContactRequestManager.SingletonHolder.INSTANCE;
        // Registering is what lets onVisibilityChanged calls reach this control.
        requestManager.listeners.add(this);

        ContactRequestManager.ErrorState errorState = requestManager.dialog;
        // An ErrorState stored by an earlier link click, once marked prefilled, leads to a
        // thank-you dialog on the activity and FragmentManager saved at that click.
        if (errorState != null && errorState.prefilled) {
            Context context = errorState.activity;
            FragmentManager fragmentManager = errorState.fragmentManager;

            AlertDialogFragment.Builder<PlayerErrorFragment> dialogBuilder =
                    new PlayerErrorFragment.EmailRequestDialogBuilder();
            dialogBuilder.setMessage(context.getString(
                    StringResources.player_dialogPrefillEmailThankYou_message,
                    context.getString(StringResources.all_appDisplayName)));
            dialogBuilder.setPositiveButtonResId(StringResources.all_ok);
            AlertDialogFragment fragment = dialogBuilder.build();
            fragment.show(fragmentManager, "TAG_VIDEO_ERROR_EMAIL_THANK");
        }

        if (!requestManager.isWithinFreezeInterval(getHostContext())) {
            // Counting is skipped inside the freeze interval and when the configured threshold is
            // 0 or less.
            boolean enabled = AppConfig.getInstance().getInt("nbPlayerErrorBeforeContact") > 0;

            if (enabled) {
                // Example with a threshold of 3: the first two shows bring errorCount to 1 and 2,
                // and the third reaches 3 and notifies visibility; the count keeps rising, so
                // every later show notifies too.
                boolean hasEnoughContactErrors = ++requestManager.errorCount >= AppConfig.getInstance().getInt("nbPlayerErrorBeforeContact");

                if (hasEnoughContactErrors) {
                    requestManager.notifyVisibility(true);
                }
            }
        }

        // The link is refreshed from the manager's decision after counting.
        updateContactLink(requestManager.shouldShowContact(getHostContext()));
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Rebuilds the description using the flag the manager passes in.
        updateContactLink(visible);
    }

    @Override
    public final int getImageVisibility() {
        return isPlaying() ? View.VISIBLE : View.GONE;
    }

    @Override
    public final void onEntryChanged(PlayableQueueEntry entry) {
    }

    @Override
    public final void unbindPlayer() {
    }

    public final void setIconDrawable(Drawable drawable) {
        // The previous animated drawable is stopped before it is replaced, so it does not keep
        // running once replaced.
        Drawable oldDrawable = logoImage.getDrawable();
        if (oldDrawable instanceof Animatable) {
            ((Animatable) oldDrawable).stop();
        }

        logoImage.setImageDrawable(drawable);
        if (drawable != null) {
            // Minimum size follows the new drawable; a null drawable leaves the old minimums in
            // place.
            logoImage.setMinimumHeight(drawable.getMinimumHeight());
            logoImage.setMinimumWidth(drawable.getMinimumWidth());

            // Start animation if any
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    public final void setActionLabel(ErrorControlContent.Action action) {
        // A null action leaves the button exactly as it was.
        if (action == null) {
            return;
        }

        String actionLabel = action.getText();
        Drawable actionDrawable = action.getDrawable();

        // Update Action button
        actionButton.setText(actionLabel);
        // This visibility is overridden below. The final visibility
        // depends only on actionRunnable.
        actionButton.setVisibility(actionLabel == null ? View.GONE : View.VISIBLE);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(actionDrawable, null, null, null);

        // Example: a label with no runnable ends GONE, and a runnable with a null label ends
        // VISIBLE with no text.
        if (action.getActionRunnable() == null) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setCompoundDrawablesWithIntrinsicBounds(actionDrawable, null, null, null);
            actionButton.setOnClickListener(view -> action.getActionRunnable().invoke());
        }
    }

    public final void setCancelLabel(ErrorControlContent.Action action) {
        // Same rules as setActionLabel, applied to the cancel button.
        if (action == null) {
            return;
        }

        String actionLabel = action.getText();
        Drawable actionDrawable = action.getDrawable();

        // Update Action button
        cancelActionButton.setText(actionLabel);
        // As with the action button, the final visibility depends only on actionRunnable.
        cancelActionButton.setVisibility(actionLabel == null ? View.GONE : View.VISIBLE);
        cancelActionButton.setCompoundDrawablesWithIntrinsicBounds(actionDrawable, null, null, null);

        if (action.getActionRunnable() == null) {
            cancelActionButton.setVisibility(View.GONE);
        } else {
            cancelActionButton.setVisibility(View.VISIBLE);
            cancelActionButton.setCompoundDrawablesWithIntrinsicBounds(actionDrawable, null, null, null);
            cancelActionButton.setOnClickListener(view -> action.getActionRunnable().invoke());
        }
    }

    public final void setTitle(String title) {
        // Null and empty titles both hide the view and set its text size to 0 px; otherwise the
        // size comes from the title dimension in pixels.
        boolean isTitleHidden = TextUtils.isEmpty(title);

        titleText.setText(title);
        titleText.setVisibility(isTitleHidden ? View.GONE : View.VISIBLE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                isTitleHidden
                        ? 0
                        : getHostContext().getResources().getDimension(DimenResources.player_error_title_text_size));
    }

    public final void updateContactLink(boolean canSendContactRequest) {
        // Update description
        if (contactInfo != null && canSendContactRequest && findFragmentManager() != null) {
            Context context = getHostContext();
            String contactString = context.getString(StringResources.player_contactUs_action, contactInfo);
            SpannableStringBuilder ssb = new SpannableStringBuilder(contactString);
            // The clickable range runs from contactInfo.length() + 1 to the end of the built
            // string, so for a 20-character message in a 35-character result indices 21 to 34 are
            // clickable; the start must not pass the string length, or setSpan throws.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public final void onClick(View widget) {
                    // Activity, FragmentManager, item and message are all read again at click time
                    // rather than captured when the link was built.
                    ContactRequestManager requestManager = ContactRequestManager.SingletonHolder.INSTANCE;
                    MediaPlayerController host = playerInfo;
                    Activity activity;
                    if (host != null) {
                        activity = ((MediaFragment) host).activity;
                    } else {
                        activity = null;
                    }
                    FragmentManager fragmentManager = findFragmentManager();
                    MediaItem item = mediaPlayer.getCurrentItem();
                    String message = contactInfo;
                    if (activity != null && fragmentManager != null) {
                        // The ErrorState is stored on the singleton before the dialog shows, so a
                        // later onShow can find it; without an activity or FragmentManager the
                        // stored state is cleared and no dialog appears.
                        requestManager.dialog = new ContactRequestManager.ErrorState(activity, fragmentManager, item, message);
                        AlertDialogFragment.Builder<PlayerErrorFragment> dialogBuilder =
                                new PlayerErrorFragment.EmailRequestDialogBuilder();
                        dialogBuilder.setTitleResId(StringResources.player_dialogError_title);
                        dialogBuilder.setMessage(activity.getString(
                                StringResources.player_dialogError_message,
                                activity.getString(StringResources.all_appDisplayName)));
                        dialogBuilder.setPositiveButtonText(activity.getString(
                                StringResources.player_dialogErrorRatingEmail_action,
                                activity.getString(StringResources.all_appDisplayName)));
                        dialogBuilder.setNegativeButtonResId(StringResources.player_dialogErrorRatingCancel_action);
                        dialogBuilder.build().show(fragmentManager, "TAG_VIDEO_ERROR_EMAIL_REQUEST");
                    } else {
                        requestManager.dialog = null;
                    }
                }
            }, contactInfo.length() + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionText.setText(ssb, TextView.BufferType.SPANNABLE);
        } else if (!TextUtils.isEmpty(contactInfo)) {
            Spanned spanned = HtmlCompat.fromHtml(contactInfo, 0);
            boolean isSpannable = spanned instanceof Spannable;
            if (isSpannable) {
                // Replace URL spans with in-app URL spans
                Spannable spannable = (Spannable) spanned;
                URLSpan[] urlSpans =
                        spannable.getSpans(INITIAL_INDEX, spannable.length(), URLSpan.class);
                // getSpans returns an array, so swapping spans inside the loop does not disturb
                // the iteration; each InnerURLSpan keeps the range, flags and URL of the span it
                // replaces.
                for (URLSpan span : urlSpans) {
                    int start = spannable.getSpanStart(span);
                    int end = spannable.getSpanEnd(span);
                    int flags = spannable.getSpanFlags(span);
                    String originalUrl = span.getURL();
                    spannable.setSpan(new InnerURLSpan(originalUrl), start, end, flags);
                    spannable.removeSpan(span);
                }
            }
            descriptionText.setText(spanned);
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // A null or empty message with no contact form clears the text.
            descriptionText.setText(null);
        }
        // Minimum lines go back to 0 in every branch, so the description can collapse when it is
        // empty.
        descriptionText.setMinLines(INITIAL_INDEX);
    }

    /**
     * Returns null when there is no host or when the activity is not a FragmentActivity. The host
     * is assumed to be a MediaFragment.
     */
    public final FragmentManager findFragmentManager() {
        FragmentManager fragmentManager = null;
        Activity activity = null;

        // Called both when the link is built and again inside its click handler.
        MediaPlayerController host = playerInfo;
        if (host != null) {
            activity = ((MediaFragment) host).activity;
        }

        if (activity instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }

        return fragmentManager;
    }
}
