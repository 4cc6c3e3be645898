/*
 * Handles the button presses of a dialog that is reused for each step of the video error contact
 * flow, and picks its behaviour from the tag it was shown under. A positive press on the request
 * step opens the prefill step with a text field. A positive press on the prefill step reads the
 * shared VideoErrorSingleton session, freezes further contact prompts and starts an email intent
 * built from the session's media item. Every other press or cancel, and a positive press on the
 * thank step, clears the shared session.
 */
package fr.m6.m6replay.helper.email.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import fr.m6.m6replay.provider.TimeProvider;

import fr.m6.m6replay.fragment.AbstractM6DialogFragment;
import fr.m6.m6replay.fragment.M6DialogFragment;
import fr.m6.m6replay.media.item.AbstractClipsMediaItem;
import fr.m6.m6replay.media.item.LiveLayoutMediaItem;
import fr.m6.m6replay.media.item.LiveMediaItem;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem;
import player.content.LiveContent;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.LiveUnit;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.PlayableLiveUnit;

import hu.welnovik.android.rtlmost.R;

public class VideoErrorDialogFragment extends M6DialogFragment
{
    public static class Builder extends AbstractM6DialogFragment.Builder<VideoErrorDialogFragment>
    {
        public Builder()
        {
            super(VideoErrorDialogFragment.class);
        }
    }

    /**
     * These strings are the fragment tags of the dialog steps; the tag passed to show() decides
     * which case of onDialogPositiveClick runs.
     */
    private static final String TAG_VIDEO_ERROR_EMAIL_REQUEST = "TAG_VIDEO_ERROR_EMAIL_REQUEST";
    private static final String TAG_VIDEO_ERROR_EMAIL_PREFILL = "TAG_VIDEO_ERROR_EMAIL_PREFILL";
    private static final String TAG_VIDEO_ERROR_EMAIL_THANK = "TAG_VIDEO_ERROR_EMAIL_THANK";

    @Override
    public void onDialogPositiveClick() {
        // getTag() must be non-null here, because a switch on a null String throws
        // NullPointerException; a tag that matches no case does nothing.
        switch (getTag())
        {
            // The prefill dialog is shown with an edit text under the PREFILL tag, so its positive
            // press lands in the next case together with the typed text.
            case TAG_VIDEO_ERROR_EMAIL_REQUEST:
            {
                // The user allowed us to prefill the email

                new Builder()
                        .title(R.string.player_dialogPrefillEmail_title)
                        .message(R.string.player_dialogPrefillEmail_message)
                        .positiveButtonText(R.string.player_dialogPrefillEmailSend_action)
                        .editText(null)
                        .create()
                        .show(getFragmentManager(), TAG_VIDEO_ERROR_EMAIL_PREFILL);
                break;
            }
            case TAG_VIDEO_ERROR_EMAIL_PREFILL:
            {
                // Prefill the video error email
                VideoErrorSingleton singleton = VideoErrorSingleton.SingletonHolder.sInstance;

                Intent intent = null;
                // The text typed in the prefill dialog becomes the user's message in the email.
                String message = getEditTextContent();

                VideoErrorSingleton.ContactSession session = singleton.mSession;
                // Without a session nothing happens: no reset, no freeze and no email.
                if (session != null) {
                    // Resetting the count makes shouldShowContact return false until enough new
                    // errors build up again.
                    singleton.mErrorCount = 0;

                    session.shouldShowThankDialog = true;

                    Context context = session.activity;
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                    long now = TimeProvider.currentTimeMillis();
                    // Storing now as the freeze timestamp makes isFreeze return true for the
                    // configured interval, so the contact offer stays hidden even if errors recur.
                    pref.edit().putLong(context.getString(R.string.video_error_timestamp_freeze_key), now).apply();

                    // Listeners are notified synchronously and could replace or clear the session,
                    // which is why it is read again below; if it is null by then, intent stays
                    // null and no activity starts.
                    singleton.setContactVisibility(false);

                    session = singleton.mSession;
                    if (session != null) {
                        MediaItem mediaItem = session.mediaItem;
                        // Clip items pass their media unit directly; replay layout items pass null
                        // when they carry no replay content.
                        if (mediaItem instanceof AbstractClipsMediaItem) {
                            intent = VideoReplayErrorEmailHelper
                                    .create(session.activity,
                                            message,
                                            ((AbstractClipsMediaItem)mediaItem).mMediaUnit,
                                            session.errorMessage)
                                    .createIntent();

                        } else if (mediaItem instanceof ReplayLayoutMediaItem) {
                            ReplayLayoutMediaItem layoutMediaItem = (ReplayLayoutMediaItem)mediaItem;
                            MediaUnit mediaUnit = layoutMediaItem.replayContent == null
                                    ? null : layoutMediaItem.replayContent.getMediaUnit();
                            intent = VideoReplayErrorEmailHelper
                                    .create(session.activity,
                                            message,
                                            mediaUnit,
                                            session.errorMessage)
                                    .createIntent();
                        } else if(mediaItem instanceof LiveMediaItem) {
                            // Plain live items pass their service and live unit as they are, even
                            // if null.
                            LiveUnit liveUnit = ((LiveMediaItem) mediaItem).mLiveUnit;
                            Service service = ((LiveMediaItem) mediaItem).mService;

                            intent = VideoLiveErrorEmailHelper.create(session.activity, message, service, liveUnit, session.errorMessage).createIntent();
                        } else if (mediaItem instanceof LiveLayoutMediaItem) {
                            LiveLayoutMediaItem liveLayoutItem = (LiveLayoutMediaItem)mediaItem;
                            LiveContent liveContent = liveLayoutItem.liveContent;
                            LiveUnit liveUnit = liveContent != null ?
                                    liveContent.getLiveUnit() : null;
                            Service service = liveUnit != null ? liveUnit.getService() : null;

                            // A live layout item with no live content or no live unit builds no
                            // intent, so no email is sent.
                            if (liveUnit != null) {
                                intent = VideoLiveErrorEmailHelper
                                        .create(session.activity,
                                                message,
                                                service,
                                                liveUnit,
                                                session.errorMessage)
                                        .createIntent();
                            }
                        }
                    }

                    // A media item of any other type also leaves intent null.
                    if (intent != null) {
                        session.activity.startActivity(intent);
                    }
                }
                break;
            }
            case TAG_VIDEO_ERROR_EMAIL_THANK:
            {
                // The thank dialog closes the flow, so its positive press drops the session.
                VideoErrorSingleton.SingletonHolder.sInstance.mSession = null;
                break;
            }
        }
    }

    @Override
    public void onDialogNegativeClick() {
        // Declining, the neutral choice and cancelling all end the flow the same way, by clearing
        // the shared session.
        VideoErrorSingleton.SingletonHolder.sInstance.mSession = null;
    }

    @Override
    public void onDialogNeutralClick() {
        VideoErrorSingleton.SingletonHolder.sInstance.mSession = null;
    }

    @Override
    public void onDialogCancel()
    {
        // Reset the session
        VideoErrorSingleton.SingletonHolder.sInstance.mSession = null;
    }
}
