/*
 * Each change carries an Event whose route is taken out through getContentIfNotHandled and matched
 * by type, first match winning. The matched route becomes one activity call: a deep link, the
 * program screen, a live fragment, an account restriction, one of two confirmation dialogs, or the
 * player activity. A null route, or a type that no branch names, falls through every check and
 * opens nothing. The observer keeps nothing between changes beyond the activity and index it was
 * built with.
 */
package app.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import event.Event;
import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.activity.PlayerActivity;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.fragment.EditTextDialogFragment;
import fr.m6.m6replay.fragment.LiveFragment;
import fr.m6.m6replay.manager.AccountRestriction;
import fr.m6.m6replay.media.AccountFragmentNavigation;
import fr.m6.m6replay.media.FullScreenPlayerNavigation;
import fr.m6.m6replay.media.LiveFragmentNavigation;
import fr.m6.m6replay.media.Navigation;
import fr.m6.m6replay.media.PendingData;
import fr.m6.m6replay.media.PendingLive;
import fr.m6.m6replay.media.PendingMedia;
import fr.m6.m6replay.media.PremiumFragmentNavigation;
import fr.m6.m6replay.media.ProgramFragmentNavigation;
import fr.m6.m6replay.media.VideoCompleteProfileDialogNavigation;
import fr.m6.m6replay.media.VideoLoginDialogNavigation;

import hu.welnovik.android.rtlmost.R;

/**
 * Opens in the activity the screen that each route of the media router names; each route is
 * handled once. The index is the observer's in MainActivity's form (it has one kind). A
 * CastDialogNavigation opens nothing: no built cast dialog takes a pending media or live.
 */
public final class ScreenObserver implements Observer<Event<Navigation>> {

    private final MainActivity activity;
    private final int index;

    public ScreenObserver(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onChanged(Event<Navigation> event) {
        Navigation route = event.getContentIfNotHandled();
        if (route instanceof PremiumFragmentNavigation) {
            // The premium screen is the "pack" link that the pending content builds.
            Uri uri = ((PremiumFragmentNavigation) route).getPendingData().createDeepLink(activity.mDeepLinkCreator);
            // createDeepLink can give null for the pending data; in that case the premium route
            // does nothing.
            if (uri != null) {
                DeepLinkHandler.open(activity, uri);
            }
        } else if (route instanceof ProgramFragmentNavigation) {
            PendingMedia pendingMedia = ((ProgramFragmentNavigation) route).getPendingMedia();
            // The program screen is chosen by the pending media's program id, and that same
            // pending media is handed on with it.
            activity.showProgram(pendingMedia.getProgramId(), false, pendingMedia);
        } else if (route instanceof LiveFragmentNavigation) {
            Fragment fragment = new LiveFragment();
            Bundle args = new Bundle();
            // The pending live goes into the fragment arguments under ARG_PENDING_LIVE, so the
            // fragment must read that exact key.
            args.putParcelable("ARG_PENDING_LIVE", ((LiveFragmentNavigation) route).getPendingLive());
            fragment.setArguments(args);
            activity.replaceFragment(fragment, true, null);
        } else if (route instanceof AccountFragmentNavigation) {
            AccountFragmentNavigation account = (AccountFragmentNavigation) route;
            // The origin is VIDEO_PLAY for every restriction this route carries; the route's
            // callback is passed on unchanged.
            activity.showAccountRestriction(account.getRestriction(), AccountRestriction.Origin.VIDEO_PLAY, account.getCallback());
        } else if (route instanceof VideoLoginDialogNavigation) {
            // Both dialog routes share showVideoDialog and differ only in the message and the
            // positive button text.
            showVideoDialog(R.string.account_dialogVideoLogin_message, R.string.account_dialogLogin_action,
                    ((VideoLoginDialogNavigation) route).getCallback());
        } else if (route instanceof VideoCompleteProfileDialogNavigation) {
            showVideoDialog(R.string.account_dialogVideoCompleteProfile_message, R.string.account_dialogCompleteProfile_action,
                    ((VideoCompleteProfileDialogNavigation) route).getCallback());
        } else if (route instanceof FullScreenPlayerNavigation) {
            PendingData data = ((FullScreenPlayerNavigation) route).getPendingData();
            // Pending data of any other type starts no player activity.
            if (data instanceof PendingLive) {
                // A live plays by its service, a clip by its media id.
                activity.startActivity(PlayerActivity.makeLiveIntent(activity, ((PendingLive) data).getService()));
            } else if (data instanceof PendingMedia) {
                activity.startActivity(PlayerActivity.makeClipIntent(activity, ((PendingMedia) data).getMediaId()));
            }
        }
    }

    /** Tagged "TAG_ACCOUNT_VIDEO_DIALOG": its buttons come back to MainActivity with the callback. */
    private void showVideoDialog(int messageResId, int actionResId, Uri callback) {
        Bundle extras = new Bundle();
        // The callback uri goes into the dialog's extras under ARG_CALLBACK_URI; the negative
        // button always uses the shared cancel text.
        extras.putParcelable("ARG_CALLBACK_URI", callback);
        EditTextDialogFragment.Creator creator = new EditTextDialogFragment.Creator();
        creator.setMessageResId(messageResId);
        creator.setPositiveButtonResId(actionResId);
        creator.setNegativeButtonResId(R.string.all_cancel);
        creator.setExtras(extras);
        creator.build().show(activity.getSupportFragmentManager(), "TAG_ACCOUNT_VIDEO_DIALOG");
    }
}
