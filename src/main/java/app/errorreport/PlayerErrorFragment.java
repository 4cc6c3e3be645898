/*
 * Runs the player-error contact dialogs, keyed by fragment tag. A positive click on the request
 * dialog opens a second dialog of this class with a text field. A positive click on that dialog
 * resets the error count, stores the freeze start time, hides the contact option and launches an
 * error email. Cancel, dismiss and neutral clicks clear the shared pending state in
 * ContactRequestManager.
 */
package app.errorreport;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;

import app.data.ServerClock;
import app.resources4.StringResources;

import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;
import fr.m6.m6replay.media.item.LiveLayoutMediaItem;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.LiveUnit;

import java.util.Objects;

public class PlayerErrorFragment extends EditTextDialogFragment {
    public static final int DEFAULT_ID = 0;

    public static final class EmailRequestDialogBuilder extends AlertDialogFragment.Builder<PlayerErrorFragment> {
        public EmailRequestDialogBuilder() {
            super(PlayerErrorFragment.class);
        }
    }

    @Override
    public final void onCancelled() {
        ContactRequestManager.SingletonHolder.INSTANCE.dialog = null;
    }

    @Override
    public final void onDismissed() {
        ContactRequestManager.SingletonHolder.INSTANCE.dialog = null;
    }

    @Override
    public final void onNeutralClicked() {
        ContactRequestManager.SingletonHolder.INSTANCE.dialog = null;
    }

    @Override
    public final void onPositiveClicked() {
        String tag = getTag();
        // The tag decides which step runs, so a dialog shown without a tag throws here.
        Objects.requireNonNull(tag);
        Intent create = null;
        switch (tag) {
            case "TAG_VIDEO_ERROR_EMAIL_REQUEST": {
                FragmentManager fragmentManager = getFragmentManager();
                // Builds another PlayerErrorFragment under the prefill tag, so its positive click
                // lands in the next case.
                EmailRequestDialogBuilder emailRequestDialogBuilder = new EmailRequestDialogBuilder();
                emailRequestDialogBuilder.setTitleResId(StringResources.player_dialogPrefillEmail_title);
                emailRequestDialogBuilder.setMessageResId(StringResources.player_dialogPrefillEmail_message);
                emailRequestDialogBuilder.setPositiveButtonResId(StringResources.player_dialogPrefillEmailSend_action);
                // Must run before mArgs is written, so the argument bundle exists.
                emailRequestDialogBuilder.ensureArgs();
                emailRequestDialogBuilder.mArgs.putBoolean("ARGS_EDIT_TEXT", true);
                emailRequestDialogBuilder.mArgs.putString("ARGS_EDIT_TEXT_HINT", null);
                ((PlayerErrorFragment) emailRequestDialogBuilder.build()).show(fragmentManager, "TAG_VIDEO_ERROR_EMAIL_PREFILL");
                return;
            }
            case "TAG_VIDEO_ERROR_EMAIL_PREFILL": {
                ContactRequestManager contactRequestManager = ContactRequestManager.SingletonHolder.INSTANCE;
                String inputText = getInputText();
                ContactRequestManager.ErrorState errorState = contactRequestManager.dialog;
                // If the pending state was already cleared, the click does nothing and no email is
                // sent.
                if (errorState != null) {
                    // Resetting the count and storing the time, under the same key that
                    // isWithinFreezeInterval reads, makes shouldShowContact false until the freeze
                    // window ends.
                    contactRequestManager.errorCount = 0;
                    errorState.prefilled = true;
                    Context context = errorState.activity;
                    long freezeStart = ServerClock.currentTimeMillis();
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putLong(context.getString(app.res3.StringResources.video_error_timestamp_freeze_key), freezeStart).apply();
                    contactRequestManager.notifyVisibility(false);
                    // The dialog state is read again after the listeners have run, and no email is
                    // built if it is null by then.
                    ContactRequestManager.ErrorState currentState = contactRequestManager.dialog;
                    if (currentState != null) {
                        MediaItem mediaItem = currentState.mediaItem;
                        // Layout items carry no media unit, service or live unit: null is passed in their place.
                        if (mediaItem instanceof ReplayLayoutMediaItem) {
                            create = ReplayErrorEmail.create(currentState.activity, inputText, null, currentState.title).createIntent();
                        } else if (mediaItem instanceof LiveLayoutMediaItem) {
                            create = LiveErrorEmail.create(currentState.activity, inputText, null, null, currentState.title).createIntent();
                        }
                    }
                    // Other kinds of media item get no intent, so no activity is started for them.
                    if (create != null) {
                        errorState.activity.startActivity(create);
                    }
                }
                return;
            }
            case "TAG_VIDEO_ERROR_EMAIL_THANK":
                ContactRequestManager.SingletonHolder.INSTANCE.dialog = null;
                return;
            default:
                return;
        }
    }
}
